/*
 * Exercises MapFragmentActivity and provides helpers that the other map tests share. carte finds
 * the SupportMapFragment at R.id.map and returns its map. cliquer presses a button and idles the
 * main looper. toucher taps a marker, then opens the DialogMarker it starts. The first test shows
 * each site category and checks every marker's dialog text; the second presses the map type button
 * five times and follows the cycle back to terrain.
 */
package com.ixrivia.cgbrazza.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentActivityTest {

	/**
	 * Takes a FragmentManager so that MapFragmentTest can pass a fragment's child manager, where
	 * its map lives.
	 */
	static GoogleMap carte(FragmentManager manager) {
		return ((SupportMapFragment) manager.findFragmentById(R.id.map)).getMap();
	}

	private static GoogleMap carte(FragmentActivity activity) {
		return carte(activity.getSupportFragmentManager());
	}

	static void cliquer(FragmentActivity activity, int bouton) {
		activity.findViewById(bouton).performClick();
		// Idling runs what the click posted, so markers, map type and toasts are updated before
		// the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the marker of that title; returns the text of the DialogMarker it opens. */
	static String toucher(FragmentActivity activity, GoogleMap carte, String titre) {
		// Every marker with that title is clicked. If none matches, no intent is queued and the
		// next line fails.
		for (Marker marker : carte.getMarkers()) {
			if (marker.getTitle().equals(titre)) {
				carte.performMarkerClick(marker);
			}
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DialogMarker.class.getName(), intent.getComponent().getClassName());
		DialogMarker dialog = Robolectric.buildActivity(DialogMarker.class, intent).setup().get();
		return ((TextView) dialog.findViewById(R.id.content_marker)).getText().toString();
	}

	@Test
	public void chaqueMarqueurMontreSonTexte() {
		MapFragmentActivity activity = Robolectric.buildActivity(MapFragmentActivity.class).setup().get();
		// Each row holds the category button, the marker title and the string its dialog must
		// show. Odzala Kokoua appears under both natural and tourist sites, with the same text.
		Object[][] attendus = {
				{ R.id.sites_naturels, "Odzala Kokoua", R.string.pnok },
				{ R.id.sites_naturels, "Réserve de faune de la Lefini", R.string.lefini },
				{ R.id.sites_naturels, "Réserve de faune de Nianga-Nord", R.string.nianga },
				{ R.id.sites_naturels, "Réserve communautaire du lac Télé", R.string.reserve_lac_tele },
				{ R.id.sites_naturels, "Parc national de Nouabalé-Ndoki", R.string.parc_nouabale },
				{ R.id.sites_touristiques, "La Basilique Sainte Anne", R.string.basilique },
				{ R.id.sites_touristiques, "Musée Marien Ngouabi", R.string.musee_marien },
				{ R.id.sites_touristiques, "Odzala Kokoua", R.string.pnok },
				{ R.id.sites_travaux, "Route Nationale 1", R.string.rn1 },
				{ R.id.sites_travaux, "Barrage de Moukoukoulou", R.string.barrage_moukoukoulou },
				{ R.id.sites_travaux, "Le Grand Marché de Dolisie", R.string.marche_dolisie },
				{ R.id.sites_travaux, "Aéroport International de Maya-Maya", R.string.aeroport_maya_maya },
				{ R.id.sites_travaux, "Palace Alima", R.string.hotel_alima } };
		for (Object[] cas : attendus) {
			cliquer(activity, (Integer) cas[0]);
			// The title is the assertion message, so a failure names the marker.
			assertEquals((String) cas[1], activity.getString((Integer) cas[2]), toucher(activity, carte(activity), (String) cas[1]));
		}
		// The last category pressed is the works category, whose button toasts Grands travaux.
		assertEquals("Grands travaux", ShadowToast.getTextOfLatestToast());
		// The map holds exactly the five works markers, so each button replaces the earlier
		// markers instead of adding to them.
		assertEquals(5, carte(activity).getMarkers().size());
	}

	@Test
	public void leTypeDeCarteRevientAuRelief() {
		MapFragmentActivity activity = Robolectric.buildActivity(MapFragmentActivity.class).setup().get();
		// Each press moves to the next type: terrain, hybrid, satellite, normal, then terrain
		// again. The first press already gives terrain, and the fifth wraps around.
		int[] types = { GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE,
				GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN };
		for (int type : types) {
			cliquer(activity, R.id.all_map);
			assertEquals(type, carte(activity).getMapType());
		}
		// The toast names the type that the fifth press chose.
		assertEquals("Carte de type Terrain", ShadowToast.getTextOfLatestToast());
	}
}
