/*
 * Main map screen: a hybrid map with traffic and my-location layers that starts zoomed to 10 over
 * the LAT_BRAZZA/LONG_BRAZZA point. The activity is registered as the my-location listener. On
 * each location fix it clears the map, drops a single marker at the fix and pans the camera there.
 * The options menu starts MapGrandsTravaux or MapTouristique.
 */
package com.ixrivia.cgbrazza.maps;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrivia.artemis.R;

public class MapPrincipale extends FragmentActivity  implements GoogleMap.OnMyLocationChangeListener {
	
	private static final double LAT_BRAZZA = -4.266667;
	private static final double LONG_BRAZZA = 15.2833333;

	private static final int _ZOOM = 10;
	
	private GoogleMap map; 
	double lat, lon; 
	LatLng brazza;
	LatLng maPosition;
	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.googlemaps);
	    setUpMapIfNeeded();
	  }
	
	/**
	 * The null check means a repeat call does not fetch the map again or register a second set of
	 * settings.
	 */
	private void setUpMapIfNeeded() {
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (map != null) {
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				map.setMyLocationEnabled(true);
				map.setTrafficEnabled(true);
				// From here on, each location fix calls onMyLocationChange, which uses map,
				// already non-null at this point.
				map.setOnMyLocationChangeListener(this);
				// The zoom is set at once, since the next animation would cancel it.
				map.moveCamera(CameraUpdateFactory.zoomTo(_ZOOM));
				LatLng brazzaPositionBA = new LatLng(LAT_BRAZZA, LONG_BRAZZA);
				map.animateCamera(CameraUpdateFactory.newLatLng(brazzaPositionBA));
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maps, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.carte_travaux: {
			// Each menu item starts its activity; any other id falls through to the superclass.
			Intent intent = new Intent(getApplication(), MapGrandsTravaux.class);
			startActivity(intent);
			break;
		}
		case R.id.sites_touristics: {
			Intent intent = new Intent(getApplication(), MapTouristique.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onMyLocationChange(Location location) {
		lat = location.getLatitude();
		lon = location.getLongitude();
		maPosition = new LatLng(lat, lon);
		// Clearing first leaves only the newest position marker on the map.
		map.clear();

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(maPosition);

		map.animateCamera(CameraUpdateFactory.newLatLng(maPosition));

		Marker marker = map.addMarker(markerOptions);
		marker.showInfoWindow();

	}
	
}
