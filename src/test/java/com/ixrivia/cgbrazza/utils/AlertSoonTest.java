/*
 * Opens `AlertSoon` and checks that its cancel button finishes the activity.
 */
package com.ixrivia.cgbrazza.utils;

import static org.junit.Assert.assertTrue;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertSoonTest {

	@Test
	public void leBoutonFermeAlertSoon() {
		AlertSoon activity = Robolectric.buildActivity(AlertSoon.class).setup().get();
		activity.findViewById(R.id.cancelalert).performClick();
		assertTrue(activity.isFinishing());
	}
}
