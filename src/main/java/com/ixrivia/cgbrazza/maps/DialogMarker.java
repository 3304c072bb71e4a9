/*
 * Shows a title-less screen whose text is picked by the integer extra "content". onCreate reads
 * the number and, for values 0 to 12, puts one string resource into the content view; any other
 * number leaves the layout's text unchanged.
 */
package com.ixrivia.cgbrazza.maps;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixrivia.artemis.R;

public class DialogMarker extends Activity{
	int swip = 1;
	/**
	 * Intent extra key; callers must use this exact text, as MapFragment does when it sends 0 for
	 * the RN1 marker.
	 */
	static final String CONTENT="content";
	TextView marker_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform refuses window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogmarker);
		
		// The default -1 is returned when the extra is absent, and it falls to the default branch.
		swip=getIntent().getIntExtra(CONTENT, -1);
		
		marker_content=(TextView)findViewById(R.id.content_marker);
		
		switch (swip) {
		case 0:
			
			marker_content.setText(getResources().getString(R.string.rn1));
			break;
		case 1:
			
			marker_content.setText(getResources().getString(R.string.barrage_moukoukoulou));
			break;

		case 2:
			
			marker_content.setText(getResources().getString(R.string.hotel_alima));
			break;

		case 3:
			
			marker_content.setText(getResources().getString(R.string.marche_dolisie));
			break;
			
		case 4:
			marker_content.setText(getResources().getString(R.string.aeroport_maya_maya));
			break;


		case 5:
			
			marker_content.setText(getResources().getString(R.string.aeroport_maya_maya));
			break;

		case 6:
			
			marker_content.setText(getResources().getString(R.string.basilique));
			break;
			
		case 7:
			
			marker_content.setText(getResources().getString(R.string.musee_marien));
			break;
			
		case 8:
			
			marker_content.setText(getResources().getString(R.string.pnok));
			break;

		case 9:
			
			marker_content.setText(getResources().getString(R.string.lefini));
			break;
		
		case 10:
			
			marker_content.setText(getResources().getString(R.string.nianga));
			break;

		case 11:
			
			marker_content.setText(getResources().getString(R.string.reserve_lac_tele));
			break;

		case 12:
			
			marker_content.setText(getResources().getString(R.string.parc_nouabale));
			break;

		default:
			break;
		}
	}

}
