/*
 * Hosts a PrincipalFragment in a plain activity and taps its four tiles in turn, checking that
 * each tile starts the matching activity. tuiles and ecrans are parallel arrays: tile i must open
 * screen i.
 */
package com.ixrivia.cgbrazza.artemis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.flux.news.FluxNews;
import com.ixrivia.cgbrazza.maps.MapPrincipale;
import com.ixrivia.cgbrazza.meteo.Meteo;
import com.ixrivia.cgbrazza.qcms.InterfaceQcm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PrincipalFragment has no host in the app: a plain FragmentActivity hosts it here. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalFragmentTest {

	@Test
	public void chaqueTuileOuvreSonEcran() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PrincipalFragment()).commit();
		// Runs the queued add at once, so the tile views exist before findViewById is called.
		activity.getSupportFragmentManager().executePendingTransactions();
		int[] tuiles = { R.id.news, R.id.weather, R.id.carte, R.id.qcm };
		Class<?>[] ecrans = { FluxNews.class, Meteo.class, MapPrincipale.class, InterfaceQcm.class };
		for (int i = 0; i < tuiles.length; i++) {
			activity.findViewById(tuiles[i]).performClick();
			// The next started intent is removed as it is read, so each pass sees only the start
			// caused by its own click.
			assertEquals(ecrans[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
