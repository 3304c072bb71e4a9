/*
 * Tests MapFragment hosted in a plain activity, reusing the helpers of MapFragmentActivityTest.
 * Each test gets a new activity with the fragment added by heberger, and the map is looked up in
 * the fragment's child manager. The tests cover the works category and its Route Nationale 1
 * dialog, the five-step map type cycle, and a detach and reattach that must rebuild a working map.
 */
package com.ixrivia.cgbrazza.maps;

import static com.ixrivia.cgbrazza.maps.MapFragmentActivityTest.carte;
import static com.ixrivia.cgbrazza.maps.MapFragmentActivityTest.cliquer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.ixrivia.artemis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MapFragment has no host in the app: a plain FragmentActivity hosts it here. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

	private FragmentActivity activity;
	/**
	 * JUnit creates a new test instance for each test, so each test gets its own fragment.
	 */
	private final MapFragment fragment = new MapFragment();

	private void executer(FragmentTransaction transaction) {
		transaction.commit();
		// commit only queues the transaction; running pending transactions right away applies it
		// before the caller continues.
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	@Before
	public void heberger() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		executer(activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment));
	}

	@Test
	public void lesTravauxOuvrentLaFicheDeLaRn1() {
		cliquer(activity, R.id.sites_travaux);
		assertEquals("Grands travaux", ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.rn1),
				MapFragmentActivityTest.toucher(activity, carte(fragment.getChildFragmentManager()), "Route Nationale 1"));
	}

	@Test
	public void leCinquiemeClicRevientAuTerrain() {
		for (int i = 0; i < 5; i++) {
			cliquer(activity, R.id.all_map);
		}
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, carte(fragment.getChildFragmentManager()).getMapType());
		// There is one toast per press: five presses, five toasts.
		assertEquals(5, ShadowToast.shownToastCount());
	}

	@Test
	public void laVueSeRecreeAvecUneCarte() {
		// Detaching removes the fragment's view and attaching builds it again. The type button
		// must then act on the new map, giving terrain on the first press.
		executer(activity.getSupportFragmentManager().beginTransaction().detach(fragment));
		shadowOf(Looper.getMainLooper()).idle();
		executer(activity.getSupportFragmentManager().beginTransaction().attach(fragment));
		cliquer(activity, R.id.all_map);
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, carte(fragment.getChildFragmentManager()).getMapType());
	}
}
