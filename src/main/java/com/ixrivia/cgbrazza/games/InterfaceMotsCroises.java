/*
 * Shows the quiz menu layout and sends a tap on its first button to the first crossword screen.
 * The Intent for that screen is built once in onCreate, and the button's anonymous listener reuses
 * it on every tap.
 */
package com.ixrivia.cgbrazza.games;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.qcms.Qcm1;

public class InterfaceMotsCroises extends FragmentActivity implements View.OnClickListener {
	Button qcm1;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interfaceqcms);
		qcm1=(Button) findViewById(R.id.qcm_1);
		// Built once with this activity as context and stored in the field, so repeated taps pass
		// the same Intent object to startActivity.
		intent=new Intent(this,MotsCroises1.class);
		qcm1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(this,Qcm1.class);
		startActivity(intent);
	}
	

}
