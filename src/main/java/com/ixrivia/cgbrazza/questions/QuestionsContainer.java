package com.ixrivia.cgbrazza.questions;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixrivia.artemis.R;

/**
 * Hosts the question fragments, which swap each other in and out of R.id.container.
 */
public class QuestionsContainer extends FragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.containerfragment);
		// A fresh Q1_1 is added on a first start; a recreated activity keeps its restored question.
		if (arg0 == null)
		getSupportFragmentManager().beginTransaction().replace(R.id.container, new Q1_1()).commit();

	}

}
