/*
 * Shows a full-screen map of Congo with four buttons that change what is drawn. The all_map button
 * cycles the map type using the test_map counter. Each of the other three buttons clears the map,
 * adds its own set of titled markers, and replaces the map's single marker-click listener. That
 * listener starts DialogMarker with an integer "content" extra chosen from the tapped marker's
 * title. The click listeners read mapGoogle only when clicked, so it can be assigned after they
 * are registered in onCreate.
 */
package com.ixrivia.cgbrazza.maps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrivia.artemis.R;

public class MapFragmentActivity extends FragmentActivity {
	/**
	 * Coordinate pairs in decimal degrees; they only build the Rn1, Brazza and Congo LatLng
	 * constants below.
	 */
	private static final double LAT_RN1 = -4.317688;
	private static final double LONG_RN1 =  15.178773;
	private static final double LAT_BRAZZA = -4.266667;
	private static final double LONG_BRAZZA = 15.2833333;
	private static final double LAT_CONGO = -0.228021;
	private static final double LONG_CONGO = 15.827659;

	private static final int _ZOOM = 6;

	static final LatLng position_Moukoukoulou = new LatLng(-3.895556,
			13.763611);

	static final LatLng position_hotel_alima = new LatLng(-1.163419, 15.962877);

	static final LatLng position_marche_dolisie = new LatLng(-4.200000,
			12.666667);

	static final LatLng position_aeroport_maya_maya = new LatLng(-4.258562,
			15.251139);

	static final LatLng position_Basilique = new LatLng(-4.268413, 15.284083);

	static final LatLng La_Basilique_Sainte_Anne = new LatLng(-4.268653,
			15.284125);

	static final LatLng Musee_Marien_Ngouabi = new LatLng(-4.279973, 15.273935);

	// Marker position
	static final LatLng Congo = new LatLng(LAT_CONGO, LONG_CONGO);
	/**
	 * Rn1 is the position of the "Route Nationale 1" marker drawn by the works button.
	 */
	static final LatLng Rn1 = new LatLng(LAT_RN1, LONG_RN1);
	static final LatLng Brazza = new LatLng(LAT_BRAZZA, LONG_BRAZZA);
	static final LatLng HAMBURG = new LatLng(53.558, 9.927);
	static final LatLng KIEL = new LatLng(53.551, 9.993);

	static final LatLng Odzala_Kokoua = new LatLng(1.320628, 14.845461);
	static final LatLng Lefini = new LatLng(-2.910625, 15.313118);
	static final LatLng Lekoli_Pandaka = new LatLng(0.691252, 14.892166);
	static final LatLng Reserve_de_Mont_Fouari = new LatLng(-2.740015,
			11.684058);

	static final LatLng Réserve_de_faune_de_Nianga_Nord = new LatLng(
			-2.908611, 11.855555);

	static final LatLng position_lac_tele = new LatLng(1.351880, 17.153578);
	static final LatLng position_prac_nouabale = new LatLng(2.586048, 16.629125);

	// Create a marker
	Marker odzala;
	Marker lefini;
	Marker m3;
	Marker nianga;
	Marker tele;
	Marker nouabale;
	Marker m4;

	// Create a marker
	Marker moukoukoulou;
	Marker alima;
	Marker marche_dolisie;
	Marker mayamaya;
	Marker rn1;
	Marker m8;

	// Create a marker
	Marker basilic;
	Marker marien;

	// Google Map
	private GoogleMap mapGoogle;
	Boolean map_type = true;
	/**
	 * Selects the map type the next all_map click applies: 0 terrain, 1 hybrid, 2 satellite, 3
	 * normal, then back to 0.
	 */
	int test_map = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this and the
		// fullscreen flags come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.map);

		Button site_touristiques = (Button) findViewById(R.id.sites_touristiques);
		Button site_travaux = (Button) findViewById(R.id.sites_travaux);
		Button site_naturels = (Button) findViewById(R.id.sites_naturels);
		Button all_map = (Button) findViewById(R.id.all_map);

		// mapGoogle is still null here; it is assigned at the getMap call below, before any click
		// can reach this listener.
		all_map.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trace: with test_map at 0 the first click sets terrain and leaves 1; clicks two
				// and three give hybrid and satellite; the fourth click sets normal and resets to
				// 0.
				switch (test_map) {
				case 0:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
					test_map++;
					Toast.makeText(MapFragmentActivity.this,
							"Carte de type Terrain", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_HYBRID);
					test_map++;
					Toast.makeText(MapFragmentActivity.this,
							"Carte de type Hybride", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					test_map++;
					Toast.makeText(MapFragmentActivity.this,
							"Carte de type Satellite", Toast.LENGTH_SHORT)
							.show();
					break;
				case 3:
					mapGoogle.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					test_map = 0;
					Toast.makeText(MapFragmentActivity.this,
							"Carte de type normal", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}

			}
		});
		map_type = !map_type;

		// The layout must hold a SupportMapFragment with id map, or the cast or call fails.
		mapGoogle = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		// Site Naturels
		site_naturels.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing first keeps one category on screen, since addMarker only adds to what
				// is already drawn.
				mapGoogle.clear();
				Toast.makeText(MapFragmentActivity.this, "Sites naturels",
						Toast.LENGTH_SHORT).show();
				// The marker title set here is the string the click listener below matches on.
				odzala = mapGoogle.addMarker(new MarkerOptions()
						.position(Odzala_Kokoua).title("Odzala Kokoua"));
				lefini = mapGoogle
						.addMarker(new MarkerOptions()
								.position(Lefini)
								.title("Réserve de faune de la Lefini")
								.snippet("630 000 ha"));
				nianga = mapGoogle
						.addMarker(new MarkerOptions()
								.position(Réserve_de_faune_de_Nianga_Nord)
								.title("Réserve de faune de Nianga-Nord")
								.snippet(
										"Réserve de faune de Nianga-Nord de Mont Fouari is cool"));
				tele = mapGoogle.addMarker(new MarkerOptions()
						.position(position_lac_tele)
						.title("Réserve communautaire du lac Télé")
						.snippet("438 960 ha"));
				nouabale = mapGoogle.addMarker(new MarkerOptions()
						.position(position_prac_nouabale)
						.title("Parc national de Nouabalé-Ndoki")
						.snippet("423 870 ha"));

				// A GoogleMap holds one marker-click listener, so this replaces any listener set
				// by another category button.
				mapGoogle
						.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

							@Override
							public boolean onMarkerClick(Marker marker) {
								// Titles are compared case-insensitively against the literals used
								// in addMarker; a marker that matches none of them starts nothing.
								if ((marker.getTitle()
										.equalsIgnoreCase("Odzala Kokoua"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 8);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Réserve de faune de la Lefini"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 9);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Réserve de faune de Nianga-Nord"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 10);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Réserve communautaire du lac Télé"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 11);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Parc national de Nouabalé-Ndoki"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 12);
									startActivity(intent);
								}
								// Returning false leaves the map's default tap behaviour in place,
								// which runs alongside the DialogMarker launch.
								return false;
							}
						});
			}
		});

		// Site Touristique
		site_touristiques.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mapGoogle.clear();
				Toast.makeText(MapFragmentActivity.this, "Sites touristiques",
						Toast.LENGTH_SHORT).show();
				// The tourist layer re-adds the first three natural sites, so content values 8 to
				// 10 can be reached from both listeners.
				odzala = mapGoogle.addMarker(new MarkerOptions()
						.position(Odzala_Kokoua).title("Odzala Kokoua"));
				lefini = mapGoogle
						.addMarker(new MarkerOptions()
								.position(Lefini)
								.title("Réserve de faune de la Lefini")
								.snippet("630 000 ha"));
				nianga = mapGoogle
						.addMarker(new MarkerOptions()
								.position(Réserve_de_faune_de_Nianga_Nord)
								.title("Réserve de faune de Nianga-Nord")
								.snippet(
										"Réserve de faune de Nianga-Nord de Mont Fouari is cool"));

				// These two markers map to content values 6 and 7 in this button's listener.
				basilic = mapGoogle.addMarker(new MarkerOptions()
						.position(La_Basilique_Sainte_Anne)
						.title("La Basilique Sainte Anne")
						.snippet("La Basilique Sainte Anne is cool"));
				marien = mapGoogle.addMarker(new MarkerOptions()
						.position(Musee_Marien_Ngouabi)
						.title("Musée Marien Ngouabi")
						.snippet("Musée Marien Ngouabi is cool"));
				// This listener covers the five markers added above: 6 and 7 for the two new
				// sites, and 8 to 10 for the repeated natural sites.
				mapGoogle
						.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
							@Override
							public boolean onMarkerClick(Marker marker) {
								if ((marker.getTitle()
										.equalsIgnoreCase("La Basilique Sainte Anne"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 6);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Musée Marien Ngouabi"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 7);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Odzala Kokoua"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 8);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Réserve de faune de la Lefini"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 9);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Réserve de faune de Nianga-Nord"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 10);
									startActivity(intent);
								}
								return false;
							}
						});
			}
		});

		// Site Travaux
		site_travaux.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mapGoogle.clear();
				Toast.makeText(MapFragmentActivity.this, "Grands travaux",
						Toast.LENGTH_SHORT).show();

				// Marker
				moukoukoulou = mapGoogle.addMarker(new MarkerOptions()
						.position(position_Moukoukoulou).title(
								"Barrage de Moukoukoulou"));
				alima = mapGoogle
						.addMarker(new MarkerOptions()
								.position(position_hotel_alima)
								.title("Palace Alima"));
				marche_dolisie = mapGoogle.addMarker(new MarkerOptions()
						.position(position_marche_dolisie).title(
								"Le Grand Marché de Dolisie"));
				mayamaya = mapGoogle.addMarker(new MarkerOptions()
						.position(position_aeroport_maya_maya).title(
								"Aéroport International de Maya-Maya"));
				rn1 = mapGoogle.addMarker(new MarkerOptions().position(Rn1)
						.title("Route Nationale 1").snippet("RN1"));
				mapGoogle
						.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

							@Override
							public boolean onMarkerClick(Marker marker) {
								// Any change to a title string above must also be made here, or
								// taps on that marker stop opening the dialog.
								if ((marker.getTitle()
										.equalsIgnoreCase("Route Nationale 1"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 0);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Barrage de Moukoukoulou"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 1);
									startActivity(intent);
								} else if ((marker.getTitle()
										.equalsIgnoreCase("Palace Alima"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 2);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Le Grand Marché de Dolisie"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 3);
									startActivity(intent);
								} else if ((marker
										.getTitle()
										.equalsIgnoreCase("Aéroport International de Maya-Maya"))) {
									Intent intent = new Intent(
											MapFragmentActivity.this,
											DialogMarker.class);
									intent.putExtra("content", 4);
									startActivity(intent);
								}
								return false;
							}
						});
			}
		});

		// Animation Google Map
		mapGoogle.moveCamera(CameraUpdateFactory.newLatLngZoom(Congo, 2.0f));
		// moveCamera jumps to zoom 2 with no animation, then this animates in to _ZOOM over the
		// Congo point.
		mapGoogle.animateCamera(CameraUpdateFactory.newLatLngZoom(Congo, _ZOOM));
	}
}
