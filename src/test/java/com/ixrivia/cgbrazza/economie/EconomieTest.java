package com.ixrivia.cgbrazza.economie;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EconomieTest {

	@Test
	public void montreLeTexteSurLEconomie() {
		Economie activity = Robolectric.buildActivity(Economie.class).setup().get();
		TextView texte = (TextView) activity.findViewById(R.id.contenu_eco);
		assertTrue(texte.getText().toString().contains("pétrole"));
	}
}
