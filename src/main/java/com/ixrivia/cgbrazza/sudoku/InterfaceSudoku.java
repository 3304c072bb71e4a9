/*
 * Sudoku chooser screen: it shows the interfacesudoku layout, and its sudoku_1 button starts the
 * Sudoku1 activity on top of this one.
 */
package com.ixrivia.cgbrazza.sudoku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ixrivia.artemis.R;

public class InterfaceSudoku extends FragmentActivity implements View.OnClickListener{

	Button sudoku1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.interfacesudoku);	

		sudoku1 = (Button)findViewById(R.id.sudoku_1);
		// Each tap builds a new explicit Intent, so repeated taps can stack several Sudoku1
		// screens.
		sudoku1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(InterfaceSudoku.this, Sudoku1.class);
				startActivity(intent);
			}});


	}

	public void onClick(View v) {
		
	}
}
