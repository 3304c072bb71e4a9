/*
 * Shows one screen of economic information: onCreate sets the layout, then fills its text view
 * from a string resource.
 */
package com.ixrivia.cgbrazza.economie;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrivia.artemis.R;

public class Economie extends Activity{
	
	TextView contenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.economie);
		
		// The lookup has to come after setContentView, or the view is not found.
		contenu = (TextView) findViewById(R.id.contenu_eco);
		contenu.setText(getResources().getString(R.string.eco_infos));
		
	}

}
