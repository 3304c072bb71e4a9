/*
 * Intro screen for the sudoku section: it shows the sudokuintro layout, and its go_sudoku button
 * opens InterfaceSudoku, which then offers Sudoku1.
 */
package com.ixrivia.cgbrazza.sudoku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ixrivia.artemis.R;

public class SudokuIntro extends FragmentActivity implements View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sudokuintro);

		Button btn_sudoku_go = (Button)findViewById(R.id.go_sudoku);

	
			// Starts InterfaceSudoku without finishing this activity, so this screen stays in the
			// activity stack.
			btn_sudoku_go.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					Intent intent = new Intent(SudokuIntro.this, InterfaceSudoku.class);
					startActivity(intent);
				}});  
	}

	public void onClick(View v) {
		
	}
}
