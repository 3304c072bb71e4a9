/*
 * Lists twelve websites, each with a title, short description and icon, and opens the chosen site
 * in an external viewer. onCreate builds one map per row, binds the maps to the list through a
 * SimpleAdapter and routes item taps to choisirSite. choisirSite maps the row position to an
 * address in entrees and passes it to affichersite. affichersite relies on openURLWithType to
 * start the viewer and shows a toast when no app can handle the address.
 */
package com.ixrivia.cgbrazza.flux.news;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ixrivia.artemis.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Sitesweb extends Activity {

	private ListView maListViewPerso;

	/**
	 * These are the row addresses, indexed by list position: entry 0 belongs to the first row
	 * built in onCreate, and so on. Inserting or reordering a row means changing this array at the
	 * same place.
	 */
	String[] entrees = { "http://www.congopage.com/",
			"http://www.jeuneafrique.com/pays/congo_brazza/congo_brazza.asp",
			"http://www.congo-internet.com/", "http://mouyondzi.com/",
			"http://www.mwinda.org/", "http://www.zenga-mambu.com/",
			"http://www.starducongo.com/", "http://www.presidence.cg/site/",
			"http://www.presidence.cg/palais_presidentiel/index.php",
			"http://www.grandstravaux.org/",
			"http://www.brazzaville-adiac.com/",
			"http://www.congo-site.com/" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sitesweb);

		String[] liens = { "Congo Page", "Jeune Afrique", "Congo Internet",
				"Mouyondzi", "Mwinda", "Zenga Mambu", "Star du Congo",
				"La Présidence", "Le Palais Présidentiel", "Les Grands Travaux",
				"Les dépêches de Brazzaville", "Le Portail National" };

		maListViewPerso = (ListView) findViewById(R.id.listviewperso);

		// notre liste doit être composée d'items

		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		// D'abord, on initialise la première ligne
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("titre", "CONGO PAGE");
		map.put("description", "Actualités, Economie, Politique...");
		// SimpleAdapter receives the drawable id as text, and when it binds that text to an
		// ImageView a numeric string is treated as an image resource id.
		map.put("img", String.valueOf(R.drawable.ic_launcher));

		listItem.add(map);

		// Pour la seconde ligne
		map = new HashMap<String, String>();
		// Each row needs a fresh map, because the list holds a reference to the previous one and
		// reusing it would overwrite that row's values.
		map.put("titre", "JEUNE AFRIQUE");
		map.put("description", "Actualités, Finance, Politique...");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		// Pour la troisième ligne
		map = new HashMap<String, String>();
		map.put("titre", "CONGO INTERNET");
		map.put("description", "La liberté d'expression est un droit.");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "MOUYONDZI");
		map.put("description", "Le centenaire 1911-2011.");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "MWINDA");
		map.put("description", "Association les amis de MWINDA.");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "ZENGA MAMBU");
		map.put("description",
				"Tant que les lions n’auront pas leur propre historien, les histoires de chasse tourneront toujours à la gloire du chasseur.");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "STAR DU CONGO");
		map.put("description", "5 ans déjà");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "LA PRESIDENCE");
		map.put("description", "Les officiels...");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "LE PALAIS PRESIDENTIEL");
		map.put("description", "Voeux 2012,Nouvelles Espérence");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "LES GRANDS TRAVAUX");
		map.put("description", "Un nouvel essor...");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "LES DEPECHES DE BRAZZAVILLE");
		map.put("description", "Les dernières news...");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		map = new HashMap<String, String>();
		map.put("titre", "LE PORTAIL NATIONAL");
		map.put("description", "Les dernières news...");
		map.put("img", String.valueOf(R.drawable.drapeau_nation_test));

		listItem.add(map);

		// On va enfin utiliser notre adapter

		SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
				listItem, R.layout.afficheitem, new String[] { "img", "titre",
						"description" }, new int[] { R.id.img, R.id.titre,
						R.id.description });

		// Synchronisation de la liste avec notre adapteur
		maListViewPerso.setAdapter(mSchedule);

		// Only the position is used; it is the index of the tapped row, 0 to 11 for the twelve
		// rows.
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				choisirSite(position);

			}
		});

	}

	/**
	 * Each case forwards the entry of entrees at the same index, so position 4 opens the fifth
	 * address. A position outside 0 to 11 reaches default and nothing opens. A new row needs both
	 * a new array entry and a new case here.
	 */
	private void choisirSite(int position) {

		// 0 nous conduira sur la premier element de la listes etc...

		switch (position) {
		case 0:
			affichersite(entrees[0]);
			break;
		case 1:
			affichersite(entrees[1]);
			break;
		case 2:
			affichersite(entrees[2]);
			break;
		case 3:
			affichersite(entrees[3]);
			break;
		case 4:
			affichersite(entrees[4]);
			break;
		case 5:
			affichersite(entrees[5]);
			break;
		case 6:
			affichersite(entrees[6]);
			break;
		case 7:
			affichersite(entrees[7]);
			break;
		case 8:
			affichersite(entrees[8]);
			break;
		case 9:
			affichersite(entrees[9]);
			break;
		case 10:
			affichersite(entrees[10]);
			break;
		case 11:
			affichersite(entrees[11]);
			break;

		default:
			break;
		}

	}

	/**
	 * Success needs no further action. Failure means no installed app accepted the view intent,
	 * and a long toast reports it.
	 */
	void affichersite(String uri) {
		if (openURLWithType(uri)) {

		} else {
			Toast.makeText(Sitesweb.this, "Echec de Open URL",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns true once the view intent has been handed to startActivity. Returns false after
	 * logging the address and the exception when the system finds no activity for it.
	 */
	public boolean openURLWithType(String url) {
		// Opens the URL in an external viewer
		Uri location = Uri.parse(url);
		Intent intentlire2 = new Intent(Intent.ACTION_VIEW, location);
		// CLEAR_TOP only matters if the resolved activity is already in this task's back stack,
		// where the activities above it are closed.
		intentlire2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			startActivity(intentlire2);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.e("LTM", "Activity not found: " + url, e);
			return false;
		}
	}

}
