/*
 * Adds a CGDirectFragment to an activity's content view and then walks its TabHost through tabs 0
 * to 3. For each tab it checks the tag and the class of the child fragment that fills
 * R.id.realcontent. tags and pages are read with the same index, so tag i and page class i must
 * describe the same tab.
 */
package com.ixrivia.cg.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import com.ixrivia.artemis.R;
import com.ixrivia.authentification.Profil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CGDirectFragment has no host in the app: a plain FragmentActivity hosts it here. */
@RunWith(RobolectricTestRunner.class)
public class CGDirectFragmentTest {

	@Test
	public void quatreOngletsQuiMontrentLeurPage() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CGDirectFragment fragment = new CGDirectFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// commit only queues the add; running it now gives the fragment the TabHost view that
		// getView returns.
		activity.getSupportFragmentManager().executePendingTransactions();
		TabHost onglets = (TabHost) fragment.getView();
		String[] tags = { "time line", "articles", "membres", "mouvance" };
		Class<?>[] pages = { TimeLine.class, Articles.class, Profil.class, Evenements.class };
		for (int i = 0; i < 4; i++) {
			onglets.setCurrentTab(i);
			// Switching tabs queues a child transaction, which has to run before findFragmentById
			// can see the new page.
			fragment.getChildFragmentManager().executePendingTransactions();
			assertEquals(tags[i], onglets.getCurrentTabTag());
			Fragment page = fragment.getChildFragmentManager().findFragmentById(R.id.realcontent);
			assertTrue(pages[i].isInstance(page));
		}
	}
}
