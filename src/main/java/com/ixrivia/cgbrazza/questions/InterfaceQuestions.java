/*
 * Shows the question menu screen. Tapping the quest_1 button starts QuestionsContainer as a new
 * activity, and this screen stays on the back stack beneath it.
 */
package com.ixrivia.cgbrazza.questions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.ixrivia.artemis.R;

public class InterfaceQuestions extends FragmentActivity implements OnClickListener {

	Button quest1;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interfacequestions);
		
		quest1 = (Button)findViewById(R.id.quest_1);
		quest1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				 // The explicit intent names QuestionsContainer, so that activity must be declared
				 // in the manifest for startActivity to succeed.
				 Intent i= new Intent(InterfaceQuestions.this, QuestionsContainer.class);
				 startActivity(i);
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
