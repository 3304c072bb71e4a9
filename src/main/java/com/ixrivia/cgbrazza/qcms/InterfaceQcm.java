/*
 * Entry screen for the quiz: it inflates interface_qcm and wires the go_qcm button to start the
 * InterfaceQcms activity.
 */
package com.ixrivia.cgbrazza.qcms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.games.InterfaceQcms;

public class InterfaceQcm extends FragmentActivity implements View.OnClickListener {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.interface_qcm);
		

		Button btn_qcm_go = (Button) findViewById(R.id.go_qcm);

		btn_qcm_go.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				// The new activity is stacked on top of this one, so pressing back from the quiz
				// returns to this screen.
				Intent intent = new Intent(InterfaceQcm.this, InterfaceQcms.class);

				// opens the QCM screen
				startActivity(intent);

			}
		});

	}

	public void onClick(View v) {

	}

}
