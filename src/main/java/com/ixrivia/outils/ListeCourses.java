/*
 * Keeps a shopping list in a ListView. A SimpleAdapter binds a list of string maps to rows,
 * starting with one sample line. The Ajouter button opens a dialog whose confirm handler parses
 * the typed name, unit price and quantity, appends a new map and tells the adapter to redraw. The
 * fields below hold the last parsed input and are shared across dialog openings.
 */
package com.ixrivia.outils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListeCourses extends Fragment implements View.OnClickListener {

	private static final int NOMBRE_ARTICLES = 12;
	private static final float PRIX_UNITAIRE = 10;
	
	/**
	 * Each confirmed dialog overwrites these; they only carry values from the parse step to the
	 * map built right after it.
	 */
	String nom_article;
	float price_total;
	float price_unitaire;
	int nombre;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.liste_courses, null);

		Button ajouter = (Button) view.findViewById(R.id.ajouter);
		final ListView liste_Courses = (ListView) view.findViewById(R.id.liste_courses);
		TextView txt_Total_Articles = (TextView) view.findViewById(R.id.txt_total_articles);
		TextView txt_Total_Prix = (TextView) view.findViewById(R.id.txt_total_prix);

		// Rows live only in this local list, which the dialog handler captures, so each new view
		// starts again from the single seed row.
		final ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String,String>>();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("nom", "Nom de l'article");
		map.put("nombre", String.valueOf(NOMBRE_ARTICLES));
		map.put("prix", String.valueOf(PRIX_UNITAIRE));
		// Seed row: 12 units at 10 gives total "120.0", and the price is stored as "10.0" because
		// PRIX_UNITAIRE is a float.
		map.put("total", String.valueOf(NOMBRE_ARTICLES*PRIX_UNITAIRE));

		al.add(map);

		// The key order must match the view id order: nom, nombre, prix and total map to name,
		// unit count, unit price and lot price.
		SimpleAdapter sa = new SimpleAdapter(getActivity(), al, R.layout.vue_liste_courses, new String[] {"nom", "nombre", "prix", "total"}, new int[] {R.id.nom_article, R.id.nombre_unites, R.id.prix_unitaire, R.id.prix_lot});

		liste_Courses.setAdapter(sa);

		ajouter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final View vue = LayoutInflater.from(getActivity()).inflate(R.layout.nouvel_article, null);
				AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
				adb.setView(vue);
				adb.setTitle("Nouvel Article");
				adb.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
				try{
					adb.setPositiveButton("Ajouter à la liste", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							EditText nom = (EditText) vue.findViewById(R.id.newarticle_name);
							EditText prix = (EditText) vue.findViewById(R.id.newarticle_prix);
							EditText nombre_articles = (EditText) vue.findViewById(R.id.nombre_unites);

							nom_article = nom.getText().toString();
							// An empty or non-numeric field throws NumberFormatException; the
							// toast is shown and the method returns before any row is added.
							try{
								price_unitaire = Float.valueOf(prix.getText().toString());
								nombre = Integer.valueOf(nombre_articles.getText().toString());
							}catch(NumberFormatException e){
								Toast.makeText(getActivity(), "Les valeurs introduites sont incorrectes", Toast.LENGTH_LONG).show();
								return;
							}

							// An empty name or a negative price or quantity is rejected, while zero
							// is accepted. For price "2.5" and quantity "4" the new row shows total
							// "10.0".
							if(nom_article.length() > 0  && price_unitaire >= 0 && nombre >= 0){
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("nom", nom_article);
								map.put("nombre", String.valueOf(nombre));
								map.put("prix", String.valueOf(price_unitaire));
								map.put("total", String.valueOf(nombre*price_unitaire));

								// The ListView shows the new row because it is added to the same
								// list the adapter wraps and notifyDataSetChanged is called right
								// after.
								al.add(map);

								((SimpleAdapter)liste_Courses.getAdapter()).notifyDataSetChanged();
							}else{
								Toast.makeText(getActivity(), "Les valeurs introduites sont incorrectes", Toast.LENGTH_LONG).show();
							}
						}
					});
				}catch(Exception e){
					Toast.makeText(getActivity(), "Les valeurs introduites sont incorrectes", Toast.LENGTH_LONG).show();
				}

				adb.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						//do nothing 
					}
				});
				adb.show();
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {


	}
}
