package com.ixrivia.cgbrazza.sudoku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixrivia.artemis.R;

/**
 * Shows the container layout, then opens Sudoku1 right away on top of it.
 */
public class SudokuContainer extends FragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.containerfragment);
		
		
		// Only on a first start: a recreated activity does not open another Sudoku1.
		if (arg0 == null) {
		Intent intent = new Intent(SudokuContainer.this, Sudoku1.class);
		startActivity(intent);
		}
	}

	
}
