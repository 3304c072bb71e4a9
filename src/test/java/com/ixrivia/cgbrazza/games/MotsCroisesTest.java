/*
 * Taps the first entry of InterfaceMotsCroises and checks that it starts MotsCroises1. It then
 * builds that activity from the same intent.
 */
package com.ixrivia.cgbrazza.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotsCroisesTest {

	@Test
	public void laGrilleSOuvre() {
		InterfaceMotsCroises menu = Robolectric.buildActivity(InterfaceMotsCroises.class).setup().get();
		menu.findViewById(R.id.qcm_1).performClick();
		Intent grille = shadowOf(menu).getNextStartedActivity();
		assertEquals(MotsCroises1.class.getName(), grille.getComponent().getClassName());

		// No assertion follows: the test passes if MotsCroises1 gets through setup with the intent
		// the menu built, without throwing.
		Robolectric.buildActivity(MotsCroises1.class, grille).setup();
	}
}
