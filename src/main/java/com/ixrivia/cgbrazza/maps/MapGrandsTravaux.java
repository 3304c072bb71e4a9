/*
 * Opens a hybrid map with traffic and my-location layers and moves the camera to the
 * LAT_RN1/LONG_RN1 point. onCreate sets up the map, then sites() installs a custom info-window
 * adapter, then a marker is added at rn1Position and its window is shown. The adapter must be
 * installed before showInfoWindow so that window uses the pop_travaux layout.
 */
package com.ixrivia.cgbrazza.maps;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrivia.artemis.R;

public class MapGrandsTravaux extends FragmentActivity {

	private static final double LAT_RN1 = -4.317688;
	private static final double LONG_RN1 =  15.178773;

	/**
	 * Zoom level set by moveCamera in onCreate.
	 */
	private static final int _ZOOM = 10;

	private GoogleMap map;
	double lat, lon;
	LatLng brazza;
	LatLng rn1Position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.googlemaps);
		rn1Position = new LatLng(LAT_RN1, LONG_RN1);

		// On a fresh instance map is null, so onCreate always fetches it from the R.id.map
		// fragment.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (map != null) {
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				map.setMyLocationEnabled(true);
				map.setTrafficEnabled(true);
				// The zoom is set at once, since a new animation would cancel it; then the camera
				// pans to the RN1 point held in rn1Position.
				map.moveCamera(CameraUpdateFactory.zoomTo(_ZOOM));
				map.animateCamera(CameraUpdateFactory.newLatLng(rn1Position));
			}
		}
		// Without a map (map services unavailable) there is nothing to place.
		if (map == null) {
			return;
		}
		
		sites(); 
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(rn1Position);

		map.animateCamera(CameraUpdateFactory.newLatLng(rn1Position));

		// The marker has no title or snippet of its own; its window content comes entirely from
		// the adapter installed by sites().
		Marker marker = map.addMarker(markerOptions);
		marker.showInfoWindow();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maps, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item ids are handled, so every selection goes to the superclass.
		switch (item.getItemId()) {
		 
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void sites(){
		GoogleMap.InfoWindowAdapter myWindow = new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				// Returning null keeps the default window frame and has the map call
				// getInfoContents for the inner view.
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {

				// A new view is inflated on each call, and its image and texts are fixed whatever
				// marker is passed.
				View v = RelativeLayout.inflate(getApplicationContext(),
						R.layout.pop_travaux, null);
				ImageView img =(ImageView)v.findViewById(R.id.monImage);
				img.setBackgroundResource(R.drawable.siege);
				
				TextView title = (TextView) v.findViewById(R.id.title);
				title.setText("Route Nationale 1");
				
				TextView state = (TextView) v.findViewById(R.id.content1);
				state.setText("Etat : Projet en construction");
				
				TextView contenu2 = (TextView) v.findViewById(R.id.content2);
				contenu2.setText(getResources().getString(R.string.description_rn1));

				// The adapter also moves and retitles the marker it is building the window for.
				marker.setPosition(rn1Position);
				marker.setTitle("Ma Positions");
				marker.setVisible(true);

				return v;
			}
		};
		
		// One adapter applies to every marker on this map.
		map.setInfoWindowAdapter(myWindow);
	}
}
