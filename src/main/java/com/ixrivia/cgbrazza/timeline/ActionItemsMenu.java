package com.ixrivia.cgbrazza.timeline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ixrivia.artemis.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a fixed three-row launcher list; each row pairs name[i] with icones[i], so both arrays
 * must keep the same length and order.
 */
public class ActionItemsMenu extends Activity implements OnItemClickListener {
	
	
	 /** nom des items **/
    private String[] name = {"Bloc-Notes","Empty","Empty"};
    /** Liste des id des images à associer à chaque item **/
    private int[] icones = {R.drawable.notes_img,R.drawable.calc,R.drawable.panier};
    /** Objet ListView, qui contiendra la liste des items **/
    private ListView maListe;
    
    /** Permet de renseigner l'image et le texte de chaque item **/
    private ArrayList<HashMap<String, String>> items;
    /**
     * Scratch row being filled; it is replaced after every add so rows do not share one map.
     */
    private HashMap<String, String> map;

    /** Permet de mapper la vue de chaque items avec leur contenu **/
    private SimpleAdapter listAdapter;
	
	Intent intent;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the framework refuses the window feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.liste);
		 /** Association de la listView **/
        maListe = (ListView) findViewById(R.id.liste);
 
        /** Creation d'une arrayList **/
        items = new ArrayList<HashMap<String, String>>();
        map = new HashMap<String, String>();
 
        /**
         * On rempli notre arrayList
         */
        for (int i = 0; i < name.length; i++) {
        	// SimpleAdapter binds the drawable id as a string; an ImageView target accepts a
        	// numeric string as a resource id.
        	map.put("icone", String.valueOf(icones[i]));
            map.put("name", name[i]);
            
            
            items.add(map);
            
            // Without a fresh map every list entry would be the same object and show the last item
            // three times.
            map = new HashMap<String, String>();
        }
 
        /**
         * On charge un SimpleAdapter qui va nous permettre de lier l'arrayListe à la listView
         */
        listAdapter = new SimpleAdapter (this, items , R.layout.items_liste,
                new String[] {"icone", "name"}, new int[] {R.id.icones, R.id.name});
 
        /** On attribut à notre listView l'adapter que l'on vient de créer **/
        maListe.setAdapter(listAdapter);
        
        
        // The anonymous listener replaces this activity as the click handler, so the class-level
        // onItemClick is never used here.
        maListe.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) 
			{
				// Only position 0 has an action; taps on the other rows do nothing.
				switch(position)
				{
				
				  case 0 :
				   final PackageManager pm = getPackageManager();
		             // Returns null when no app with that package is installed, hence the check
		             // before startActivity.
		             intent = pm.getLaunchIntentForPackage("com.kujjamii.notepad");
		             if (intent != null) {

		            	 startActivity(intent);
		             }
		             else
		             {
		            	 Toast.makeText(ActionItemsMenu.this, "Bloc Notes n'est pas installé sur votre device.", Toast.LENGTH_SHORT).show();
		             } 
		             break;
				}
				
			}
        	
		});
	}
	
	
    

	/**
	 * Required by the implemented interface; the list uses the anonymous listener instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
  
    


	
}
