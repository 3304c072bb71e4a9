/*
 * Checks the FluxNews pager and the Sitesweb list. The first test selects each of the three pages,
 * checks its title and the local asset page its WebView last loaded, then opens Sitesweb from the
 * menu. The second test clicks each of the twelve sites and compares the VIEW intent's data with
 * the activity's entrees array. It then makes activity resolution fail, to reach the error toast.
 */
package com.ixrivia.cgbrazza.flux.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FluxNewsTest {

	@Test
	public void troisPagesEtLeMenuDesSites() {
		FluxNews activity = Robolectric.buildActivity(FluxNews.class).setup().get();
		String[] titres = { "CONGO", "INTERNATIONAL", "SPORT" };
		String[] pages = { "flux_congo.html", "flux_international.html", "fluxrss.html" };
		for (int i = 0; i < 3; i++) {
			activity.mViewPager.setCurrentItem(i);
			// Idling runs the work queued by setCurrentItem before the page's view is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(titres[i], activity.mSectionsPagerAdapter.getPageTitle(i));
			WebView page = (WebView) activity.mSectionsPagerAdapter.getItem(i).getView().findViewById(R.id.webview1);
			assertEquals("file:///android_asset/www/" + pages[i], shadowOf(page).getLastLoadedUrl());
		}
		shadowOf(activity).clickMenuItem(R.id.sites);
		assertEquals(Sitesweb.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chaqueSiteOuvreSonAdresseOuUnToast() {
		Sitesweb activity = Robolectric.buildActivity(Sitesweb.class).setup().get();
		ListView liste = (ListView) activity.findViewById(R.id.listviewperso);
		assertEquals(12, liste.getCount());
		for (int i = 0; i < 12; i++) {
			liste.performItemClick(null, i, i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Entry i of entrees must be the address of list row i, so the array order and the
			// list order have to stay aligned.
			assertEquals(Uri.parse(activity.entrees[i]), intent.getData());
		}
		// With checkActivities on, an intent that no activity resolves throws when started, so
		// this click takes the branch that shows the failure toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		liste.performItemClick(null, 3, 3);
		assertEquals("Echec de Open URL", ShadowToast.getTextOfLatestToast());
	}
}
