/*
 * Checks the first entry of the three-item action list. With no notepad app installed, a click
 * shows a toast and starts nothing. Once the package manager shadow knows the notepad component
 * with a MAIN/LAUNCHER filter, the same click starts that component.
 */
package com.ixrivia.cgbrazza.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionItemsMenuTest {

	@Test
	public void leBlocNotesSOuvreOuManque() throws Exception {
		ActionItemsMenu activity = Robolectric.buildActivity(ActionItemsMenu.class).setup().get();
		ListView liste = (ListView) activity.findViewById(R.id.liste);
		assertEquals(3, liste.getCount());
		// Position 0 is the notepad entry; a null view is enough here because the click is
		// identified by its position.
		liste.performItemClick(null, 0, 0);
		assertEquals("Bloc Notes n'est pas installé sur votre device.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		ComponentName blocNotes = new ComponentName("com.kujjamii.notepad", "com.kujjamii.notepad.Notes");
		ShadowPackageManager paquets = shadowOf(activity.getPackageManager());
		// The component is added and given a MAIN/LAUNCHER filter, and the started intent is then
		// expected to name exactly this component.
		paquets.addActivityIfNotPresent(blocNotes);
		IntentFilter filtre = new IntentFilter(Intent.ACTION_MAIN);
		filtre.addCategory(Intent.CATEGORY_LAUNCHER);
		paquets.addIntentFilterForActivity(blocNotes, filtre);
		liste.performItemClick(null, 0, 0);
		assertEquals(blocNotes, shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
