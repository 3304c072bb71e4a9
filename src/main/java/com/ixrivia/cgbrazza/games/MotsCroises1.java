/*
 * Activity that only displays the first crossword layout, with no logic of its own.
 */
package com.ixrivia.cgbrazza.games;

import android.app.Activity;
import android.os.Bundle;

import com.ixrivia.artemis.R;

public class MotsCroises1 extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.motscroises1);
	}

}
