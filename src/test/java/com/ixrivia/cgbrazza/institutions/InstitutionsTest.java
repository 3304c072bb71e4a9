/*
 * Clicks each of the fourteen rows of Institutions and checks that the started intent carries the
 * row position as its fragment extra. It then opens InstitutionsContainer with that intent and
 * checks that its title matches the row's text.
 */
package com.ixrivia.cgbrazza.institutions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstitutionsTest {

	@Test
	public void chaqueLigneOuvreLaPageDeSonInstitution() {
		Institutions activity = Robolectric.buildActivity(Institutions.class).setup().get();
		ListView liste = (ListView) activity.findViewById(R.id.liste);
		assertEquals(14, liste.getCount());
		for (int i = 0; i < 14; i++) {
			liste.performItemClick(null, i, i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// A default of -1 makes a missing extra fail even for row 0.
			assertEquals(i, intent.getIntExtra("fragment", -1));
			InstitutionsContainer page = Robolectric.buildActivity(InstitutionsContainer.class, intent).setup().get();
			// Idling runs the work posted during the container's setup before the title is read.
			shadowOf(Looper.getMainLooper()).idle();
			TextView titre = (TextView) page.findViewById(R.id.titre);
			assertEquals(liste.getItemAtPosition(i), titre.getText().toString());
		}
	}
}
