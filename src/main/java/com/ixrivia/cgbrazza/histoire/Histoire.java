/*
 * Displays the history text: onCreate loads the string resource and puts it into the layout's text
 * view.
 */
package com.ixrivia.cgbrazza.histoire;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrivia.artemis.R;

public class Histoire extends Activity{
	TextView contenu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.histoire);
		contenu=(TextView) findViewById(R.id.contenu_histoire);
		contenu.setText(getResources().getString(R.string.content_histoire));
	}

	
}
