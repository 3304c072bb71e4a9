/*
 * Checks MapPrincipale and the two maps reached from its menu. Location fixes must move a single
 * marker and the camera rather than add markers. The menu items start MapGrandsTravaux and
 * MapTouristique. Each of those maps shows an info window with its first site's title.
 */
package com.ixrivia.cgbrazza.maps;

import static com.ixrivia.cgbrazza.maps.MapFragmentActivityTest.carte;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapPrincipaleTest {

	private static Location position(double latitude, double longitude) {
		// The provider name only labels the fix; the tests set just the latitude and longitude.
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void chaquePositionDeplaceLeMarqueurUnique() {
		MapPrincipale activity = Robolectric.buildActivity(MapPrincipale.class).setup().get();
		GoogleMap map = carte(activity.getSupportFragmentManager());
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
		// After two fixes in a row, one marker remains at latitude -4.27 and the camera target
		// moves to longitude 15.28. So each fix replaces the earlier marker.
		map.performLocationChange(position(-4.79, 11.86));
		map.performLocationChange(position(-4.27, 15.28));
		assertEquals(1, map.getMarkers().size());
		// A delta of 0 demands the exact coordinates that were passed in.
		assertEquals(-4.27, map.getMarkers().get(0).getPosition().latitude, 0);
		assertEquals(15.28, map.getCameraPosition().target.longitude, 0);

		shadowOf(activity).clickMenuItem(R.id.carte_travaux);
		assertEquals(MapGrandsTravaux.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.sites_touristics);
		assertEquals(MapTouristique.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static String texte(View fenetre, int vue) {
		return ((TextView) fenetre.findViewById(vue)).getText().toString();
	}

	/**
	 * Builds the given map activity and returns the info window view of its map's first marker.
	 */
	private static View fenetre(Class<? extends FragmentActivity> classe) {
		FragmentActivity activity = Robolectric.buildActivity(classe).setup().get();
		return carte(activity.getSupportFragmentManager()).getMarkers().get(0).getInfoWindow();
	}

	@Test
	public void lesCartesDuMenuMontrentLeurFenetre() {
		View travaux = fenetre(MapGrandsTravaux.class);
		assertEquals("Route Nationale 1", texte(travaux, R.id.title));
		assertEquals("Route bitumée entre Pointe-Noire et Brazzaville.", texte(travaux, R.id.content2));
		// For the tourist map, only the title of the first marker is checked.
		assertEquals("Parc National Odzala-Kokoua", texte(fenetre(MapTouristique.class), R.id.title));
	}
}
