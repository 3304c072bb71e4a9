/*
 * Shows an HTML-formatted explanation and a list of names from a string array resource, joined one
 * per line into a single text view.
 */
package com.ixrivia.cgbrazza.histoire;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ixrivia.artemis.R;

public class Pantheon extends Activity{
	
	
	
	TextView contenu,explication;
	String content_pantheon=""; 
	String[] array_pantheon;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liste_pantheon);
		contenu=(TextView) findViewById(R.id.contenu_pantheon);
		explication=(TextView) findViewById(R.id.explications_pantheon);
		// Html.fromHtml turns the resource's markup into styled text instead of showing the raw
		// tags.
		explication.setText(Html.fromHtml(getResources().getString(R.string.explication)));
		array_pantheon=getResources().getStringArray(R.array.personnes_pantheon);
		
		// Each entry is followed by a newline, so entries A and B give A, newline, B, newline; an
		// empty array leaves the text empty.
		for (int i = 0; i < array_pantheon.length; i++) {
		 content_pantheon=content_pantheon+array_pantheon[i]+"\n";
		}
		contenu.setText(content_pantheon);
		
	}

	
}
