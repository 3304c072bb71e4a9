package com.ixrivia.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitiateurTest {

	@Test
	public void premierLancementMontreLeBouton() {
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.login_button).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
	}
}
