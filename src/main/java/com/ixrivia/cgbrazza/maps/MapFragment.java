/*
 * Shows a map of Congo inside a nested map fragment and lets the user swap the marker set and the
 * map style. onCreateView inflates the layout, wires four buttons, fetches the GoogleMap into
 * mapGoogle and sets the camera; every listener then works on that shared map. Each of the three
 * category buttons clears the map before adding its own markers, and the works button also
 * installs a marker-click listener that opens DialogMarker for the RN1 marker. test_map carries
 * the style cycle between presses of the fourth button.
 */
package com.ixrivia.cgbrazza.maps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrivia.artemis.R;

public class MapFragment extends Fragment implements View.OnClickListener,GoogleMap.OnMarkerClickListener {
	


	/**
	 * Set in onCreateView from the nested map fragment; every button listener and the camera calls
	 * use this field, so it must be assigned before any click arrives.
	 */
	private GoogleMap mapGoogle;
	/**
	 * Decimal degrees; negative latitudes lie south of the equator, so Brazzaville and the RN1
	 * point sit about 4.3 degrees south, while the Congo centre is just below it.
	 */
	private static final double LAT_CONGO = -0.228021;
	private static final double LONG_CONGO = 15.827659;
	private static final double LAT_RN1 =-4.317688 ;
	private static final double LONG_RN1 = 15.178773;
	private static final double LAT_BRAZZA =-4.266667 ;
	private static final double LONG_BRAZZA = 15.2833333;
	
	/**
	 * Hold the markers added by the latest button press; clear() takes them off the map, but these
	 * fields keep the old references until the next press reassigns them.
	 */
	Marker m1,m2,m3,m4,m5,m6,m7,m8;
	Boolean map_type=true ;
	
	private static final int _ZOOM = 6;
	/**
	 * Built once from the constants above and shared by all instances as marker positions and as
	 * the camera target.
	 */
	static final LatLng Congo= new LatLng(LAT_CONGO, LONG_CONGO);
	static final LatLng Rn1 = new LatLng(LAT_RN1, LONG_RN1);
	static final LatLng Brazza = new LatLng(LAT_BRAZZA, LONG_BRAZZA);
	static final LatLng HAMBURG = new LatLng(53.558, 9.927);
	static final LatLng KIEL = new LatLng(53.551, 9.993);
	static final LatLng Odzala_Kokoua= new LatLng(1.320628, 14.845461);
	static final LatLng Lefini= new LatLng(-2.910625, 15.313118);
	static final LatLng Lekoli_Pandaka= new LatLng(0.691252, 14.892166);
	static final LatLng Reserve_de_Mont_Fouari= new LatLng(  -2.740015, 11.684058);
	static final LatLng Réserve_de_faune_de_Nianga_Nord= new LatLng(-2.908611, 11.855555);
	static final LatLng La_Basilique_Sainte_Anne= new LatLng(-4.268653, 15.284125);
	static final LatLng Musee_Marien_Ngouabi= new LatLng(-4.279973, 15.273935);
/**
 * This is the index into the map type cycle: 0 terrain, 1 hybrid, 2 satellite, 3 normal, then back
 * to 0.
 */
int test_map=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.map, null) ;
		Button site_touristiques = (Button)view.findViewById(R.id.sites_touristiques);
		Button site_travaux = (Button)view.findViewById(R.id.sites_travaux);
		Button site_naturels = (Button)view.findViewById(R.id.sites_naturels);
		
		Button all_map = (Button)view.findViewById(R.id.all_map);
		all_map.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each press applies the type for the current index and then moves the index on,
				// so a first press at 0 sets terrain and leaves 1, and a press at 3 sets normal
				// and wraps to 0.
				switch (test_map) {
				case 0:
					 mapGoogle.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
					 test_map=test_map+1;
					 Toast.makeText(getActivity(), "Carte de type Terrain", Toast.LENGTH_SHORT).show();
					break;

				case 1:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_HYBRID);
					test_map=test_map+1;
					Toast.makeText(getActivity(), "Carte de type Hybride", Toast.LENGTH_SHORT).show();

					break;
				
				case 2:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					test_map=test_map+1;
					Toast.makeText(getActivity(), "Carte de type Satellite", Toast.LENGTH_SHORT).show();

					break;
				
				case 3:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					test_map=0;
					Toast.makeText(getActivity(), "Carte de type normal", Toast.LENGTH_SHORT).show();

					break;
				default:
					break;
				}
			}
		});
		map_type=!map_type;
		// The map fragment declared in the inflated layout is added to this fragment's child
		// manager.
		mapGoogle=((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
		site_naturels.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears every marker and adds none, so after this press the map shows only its
				// base layer.
				mapGoogle.clear();
				Toast.makeText(getActivity(), "Sites naturels", Toast.LENGTH_SHORT).show();
			}
		});
		site_touristiques.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing first keeps markers from piling up on repeated presses; each press adds
				// seven new markers and reassigns m1 to m7.
				mapGoogle.clear();
				Toast.makeText(getActivity(), "Sites touristiques", Toast.LENGTH_SHORT).show();
				// Odzala Kokoua gets a title only; the other six markers also carry a snippet
				// shown under the title in the info window.
				m1 = mapGoogle.addMarker(new MarkerOptions()
                .position(Odzala_Kokoua)
                .title("Odzala Kokoua"));
				m2 = mapGoogle.addMarker(new MarkerOptions()
                        .position(Lefini)
                        .title("Léfini")
                        .snippet("Léfini is cool")
                        );
				 m3 = mapGoogle.addMarker(new MarkerOptions()
	                        .position(Lekoli_Pandaka)
	                        .title("Lekoli-Pandaka")
	                        .snippet("Lekoli_Pandaka is cool")
	                        );
				  m4= mapGoogle.addMarker(new MarkerOptions()
                        .position(Reserve_de_Mont_Fouari)
                        .title("Réserve de Mont Fouari")
                        .snippet("Réserve de Mont Fouari is cool")
                        );
				  m5 = mapGoogle.addMarker(new MarkerOptions()
                          .position(Réserve_de_faune_de_Nianga_Nord)
                          .title("Réserve de faune de Nianga-Nord")
                          .snippet("Réserve de faune de Nianga-Nord de Mont Fouari is cool")
                          );
				  m6 = mapGoogle.addMarker(new MarkerOptions()
                          .position( La_Basilique_Sainte_Anne)
                          .title("La Basilique Sainte Anne")
                          .snippet("La Basilique Sainte Anne is cool")
                          );
				  m7 = mapGoogle.addMarker(new MarkerOptions()
                          .position( Musee_Marien_Ngouabi)
                          .title("Musée Marien Ngouabi")
                          .snippet("Musée Marien Ngouabi is cool")
                          );
			}
		});
		site_travaux.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mapGoogle.clear();
				Toast.makeText(getActivity(), "Grands travaux", Toast.LENGTH_SHORT).show();
				 // Only the RN1 marker is added, and its title is the exact text the click
				 // listener below compares against.
				 m1 = mapGoogle.addMarker(new MarkerOptions()
                .position(Rn1)
                .title("Route Nationale 1")
                .snippet("RN1")
                );

				 // Set again on every press of this button, replacing any marker-click listener
				 // already on the map.
				 mapGoogle.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
    		        @Override
    		        public boolean onMarkerClick(Marker marker) {
    		        	// The comparison ignores case, so a title that differs only in case also
    		        	// opens the dialog; every other marker skips it.
    		        	if(marker.getTitle().equalsIgnoreCase("Route Nationale 1"))
    		        	{
    		        		Intent intent = new Intent(getActivity(),DialogMarker.class);
    		        		// DialogMarker lit un entier : 0 correspond a la RN1
    		        		intent.putExtra("content", 0);
    		        		startActivity(intent);
    		        	}
    		            
    		            // Returning false lets the map also run its default marker handling, such
    		            // as opening the info window, after the dialog is started.
    		            return false;
    		        }
    		    });
			}
			
		});
		
		
		
		
		// Jumps straight to zoom 2 over Congo, then animates to _ZOOM, so the screen opens zoomed
		// out and flies in to level 6.
		mapGoogle.moveCamera(CameraUpdateFactory.newLatLngZoom(Congo, 2));
		mapGoogle.animateCamera(CameraUpdateFactory.newLatLngZoom(Congo, _ZOOM));

        return view ;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	     // This removes the nested map fragment from the child manager. Otherwise, inflating
	     // R.id.map again on the next onCreateView would find the old fragment still attached.
	     SupportMapFragment f = (SupportMapFragment)  getChildFragmentManager().findFragmentById(R.id.map);
	     if (f != null) 
	        getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
	    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
	

}
