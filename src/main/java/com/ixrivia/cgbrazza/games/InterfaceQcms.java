/*
 * Shows the quiz menu layout and opens the quiz container screen when its first button is tapped.
 * The button's anonymous listener builds and sends the Intent.
 */
package com.ixrivia.cgbrazza.games;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.qcms.QcmContainer;

// Activite qui gere les qcms
public class InterfaceQcms extends FragmentActivity implements View.OnClickListener {
	Button qcm1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interfaceqcms);
		qcm1=(Button) findViewById(R.id.qcm_1);
		qcm1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// InterfaceQcms.this is needed because a plain this here would be the anonymous
				// listener, not a Context.
				Intent intent =new Intent(InterfaceQcms.this,QcmContainer.class);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v) {
	}
	

}
