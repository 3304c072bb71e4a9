/*
 * Resolves the NOMS string ids to text, lists them in a ListView, and on a tap starts
 * InstitutionsContainer with the tapped row's position as the "fragment" extra.
 */
package com.ixrivia.cgbrazza.institutions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixrivia.artemis.R;

/**
 * La liste des institutions ; la ligne i ouvre InstitutionsContainer avec "fragment" = i.
 */
public class Institutions extends Activity {

	/** Dans l'ordre des cas d'InstitutionsContainer. */
	private static final int[] NOMS = { R.string.hymne, R.string.cabinet, R.string.gouvernement,
			R.string.assemblee, R.string.senat, R.string.cour_supreme, R.string.cour_constitutionnelle,
			R.string.haute_cour, R.string.conseil_eco, R.string.conseil_liberte, R.string.mediateur,
			R.string.commission_droits, R.string.cour_comptes, R.string.ambassades };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.institutions);
		// The ids are turned into text first because ArrayAdapter shows each item's toString, so
		// an array of ids would show raw numbers.
		String[] noms = new String[NOMS.length];
		for (int i = 0; i < NOMS.length; i++) {
			noms[i] = getString(NOMS[i]);
		}
		ListView liste = (ListView) findViewById(R.id.liste);
		liste.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noms));
		liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Institutions.this, InstitutionsContainer.class);
				// The position is the NOMS index unchanged, so position 0 is always the hymne row;
				// reordering NOMS changes what each row opens.
				intent.putExtra("fragment", position);
				startActivity(intent);
			}
		});
	}
}
