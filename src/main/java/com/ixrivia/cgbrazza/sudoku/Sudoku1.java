/*
 * Sudoku answer checker. onCreate binds 47 editable cells to layout ids and wires the verif button
 * to verifier. verifier compares the text of each field caseN with the constant CASEN of the same
 * number. It shows a success toast only if all 47 match, and an error toast otherwise. Nothing is
 * kept between checks, so each press reads every cell again as it stands.
 */
package com.ixrivia.cgbrazza.sudoku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Sudoku1 extends Activity implements View.OnClickListener{

	/**
	 * Editable cells; the number in each name is the only link to its expected value, and the
	 * cell's place on screen comes from the layout id bound in onCreate.
	 */
	EditText case1, case2, case3, case4, case5, case6, case7, case8, case9, case10, case11,
	case12, case13, case14, case15, case16, case17, case18, case19, case20, case21, case22,
	case23, case24, case25, case26, case27, case28, case29, case30, case31, case32, case33,
	case34, case35, case36, case37, case38, case39, case40, case41, case42, case43, case44,
	case45, case46, case47;
 
	/**
	 * Expected text per cell, one single-digit string each; the same digit recurs across cells,
	 * and each constant is compared only with the field of its own number.
	 */
	private static final String CASE1 = "5", CASE2 = "1", CASE3 = "9", CASE4 = "6", CASE5 = "3", CASE6 = "2", CASE7 = "1", CASE8 = "5",
CASE9 = "6", CASE10 = "9", CASE11 = "5", CASE12 = "3", CASE13 = "8", CASE14 = "2", CASE15 = "1", CASE16 = "5", CASE17 = "6", CASE18 = "9",
CASE19 = "7", CASE20 = "3", CASE21 = "2", CASE22 = "5", CASE23 = "2", CASE24 = "4", CASE25 = "9", CASE26 = "6", CASE27 = "9", CASE28 = "3",
CASE29 = "6", CASE30 = "7", CASE31 = "8", CASE32 = "2", CASE33 = "4", CASE34 = "9", CASE35 = "7", CASE36 = "1", CASE37 = "5", CASE38 = "8", CASE39 = "2",
CASE40 = "1", CASE41 = "3", CASE42 = "8", CASE43 = "9", CASE44 = "8", CASE45 = "7", CASE46 = "3", CASE47 = "1";

     Button btn;
     
     /**
      * setContentView must run first, because findViewById searches the current content view and
      * would return null before it, which would break the later setOnClickListener and getText
      * calls.
      */
     @Override
 	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sudoku);

		// Check button; its listener runs verifier.
		btn = (Button)findViewById(R.id.verif);

		// Fields are paired with layout ids by hand; swapping two of these lines would make
		// verifier check a cell against another cell's expected digit.
		case1 = (EditText)findViewById(R.id.top_center);
		case2 = (EditText)findViewById(R.id.top_right);
		case3 = (EditText)findViewById(R.id.center_left);
		case4 = (EditText)findViewById(R.id.bottom_left);
		case5 = (EditText)findViewById(R.id.top_center2);
		case6 = (EditText)findViewById(R.id.center_left2);
		case7 = (EditText)findViewById(R.id.center_right2);
		case8 = (EditText)findViewById(R.id.bottom_center2);
		case9 = (EditText)findViewById(R.id.top_center3);
		case10 = (EditText)findViewById(R.id.top_right3);
		case11 = (EditText)findViewById(R.id.center_left3);
		case12 = (EditText)findViewById(R.id.center_right3);
		case13 = (EditText)findViewById(R.id.bottom_left3);
		case14 = (EditText)findViewById(R.id.bottom_center3);
		case15 = (EditText)findViewById(R.id.top_centerb);
		case16 = (EditText)findViewById(R.id.center_leftb);
		case17 = (EditText)findViewById(R.id.centerb);
		case18 = (EditText)findViewById(R.id.center_rightb);
		case19 = (EditText)findViewById(R.id.bottom_leftb);
		case20 = (EditText)findViewById(R.id.bottom_centerb);
		case21 = (EditText)findViewById(R.id.bottom_rightb);
		case22 = (EditText)findViewById(R.id.top_left2b);
		case23 = (EditText)findViewById(R.id.top_right2b);
		case24 = (EditText)findViewById(R.id.center2b);
		case25 = (EditText)findViewById(R.id.bottom_left2b);
		case26 = (EditText)findViewById(R.id.bottom_right2b);
		case27 = (EditText)findViewById(R.id.top_left3b);
		case28 = (EditText)findViewById(R.id.top_center3b);
		case29 = (EditText)findViewById(R.id.top_right3b);
		case30 = (EditText)findViewById(R.id.center_left3b);
		case31 = (EditText)findViewById(R.id.center3b);
		case32 = (EditText)findViewById(R.id.center_right3b);
		case33 = (EditText)findViewById(R.id.bottom_center3b);
		case34 = (EditText)findViewById(R.id.top_centerc);
		case35 = (EditText)findViewById(R.id.top_rightc);
		case36 = (EditText)findViewById(R.id.center_leftc);
		case37 = (EditText)findViewById(R.id.center_rightc);
		case38 = (EditText)findViewById(R.id.bottom_leftc);
		case39 = (EditText)findViewById(R.id.bottom_centerc);
		case40 = (EditText)findViewById(R.id.top_center2c);
		case41 = (EditText)findViewById(R.id.center_left2c);
		case42 = (EditText)findViewById(R.id.center_right2c);
		case43 = (EditText)findViewById(R.id.bottom_center2c);
		case44 = (EditText)findViewById(R.id.top_right3c);
		case45 = (EditText)findViewById(R.id.center_right3c);
		case46 = (EditText)findViewById(R.id.bottom_left3c);
		case47 = (EditText)findViewById(R.id.bottom_center3c);
		
		// A check runs only when this button is pressed; typing into the cells triggers nothing.
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				verifier();	
			}
		});
     }
     
     /**
      * The && chain stops at the first mismatch. For digit strings equalsIgnoreCase behaves like
      * equals, so an empty cell or extra spaces such as "5 " fail, and one wrong or blank cell out
      * of 47 is enough for the error toast. For example, if every cell is right except case20
      * holding "8" where CASE20 is "3", the chain ends at case20.
      */
     void verifier(){
    	 if(case1.getText().toString().equalsIgnoreCase(CASE1) && case2.getText().toString().equalsIgnoreCase(CASE2)
    			 && case3.getText().toString().equalsIgnoreCase(CASE3) && case4.getText().toString().equalsIgnoreCase(CASE4) &&
    			 case5.getText().toString().equalsIgnoreCase(CASE5) && case6.getText().toString().equalsIgnoreCase(CASE6) &&
    			 case7.getText().toString().equalsIgnoreCase(CASE7) && case8.getText().toString().equalsIgnoreCase(CASE8) &&
    			 case9.getText().toString().equalsIgnoreCase(CASE9) && case10.getText().toString().equalsIgnoreCase(CASE10) &&
    			 case11.getText().toString().equalsIgnoreCase(CASE11) && case12.getText().toString().equalsIgnoreCase(CASE12) &&
    			 case13.getText().toString().equalsIgnoreCase(CASE13) && case14.getText().toString().equalsIgnoreCase(CASE14) &&
    			 case15.getText().toString().equalsIgnoreCase(CASE15) && case16.getText().toString().equalsIgnoreCase(CASE16) &&
    			 case17.getText().toString().equalsIgnoreCase(CASE17) && case18.getText().toString().equalsIgnoreCase(CASE18) &&
    			 case19.getText().toString().equalsIgnoreCase(CASE19) && case20.getText().toString().equalsIgnoreCase(CASE20) &&
    			 case21.getText().toString().equalsIgnoreCase(CASE21) && case22.getText().toString().equalsIgnoreCase(CASE22) &&
    			 case23.getText().toString().equalsIgnoreCase(CASE23) && case24.getText().toString().equalsIgnoreCase(CASE24) &&
    			 case25.getText().toString().equalsIgnoreCase(CASE25) && case26.getText().toString().equalsIgnoreCase(CASE26) &&
    			 case27.getText().toString().equalsIgnoreCase(CASE27) && case28.getText().toString().equalsIgnoreCase(CASE28) &&
    			 case29.getText().toString().equalsIgnoreCase(CASE29) && case30.getText().toString().equalsIgnoreCase(CASE30) &&
    			 case31.getText().toString().equalsIgnoreCase(CASE31) && case32.getText().toString().equalsIgnoreCase(CASE32) &&
    			 case33.getText().toString().equalsIgnoreCase(CASE33) && case34.getText().toString().equalsIgnoreCase(CASE34) &&
    			 case35.getText().toString().equalsIgnoreCase(CASE35) && case36.getText().toString().equalsIgnoreCase(CASE36) &&
    			 case37.getText().toString().equalsIgnoreCase(CASE37) && case38.getText().toString().equalsIgnoreCase(CASE38) &&
    			 case39.getText().toString().equalsIgnoreCase(CASE39) && case40.getText().toString().equalsIgnoreCase(CASE40) &&
    			 case41.getText().toString().equalsIgnoreCase(CASE41) && case42.getText().toString().equalsIgnoreCase(CASE42) &&
    			 case43.getText().toString().equalsIgnoreCase(CASE43) && case44.getText().toString().equalsIgnoreCase(CASE44) &&
    			 case45.getText().toString().equalsIgnoreCase(CASE45) && case46.getText().toString().equalsIgnoreCase(CASE46) &&
    			 case47.getText().toString().equalsIgnoreCase(CASE47)){
    		 
    		 // Reached only when all 47 comparisons hold; LENGTH_LONG keeps the message on screen
    		 // longer than a short toast.
    		 Toast.makeText(this, "C'est gagn\u00e9 !!!", Toast.LENGTH_LONG).show();
    	 }
    	 else
    	 {
    		 // The message does not say which cell is wrong, so the user has to find it.
    		 Toast.makeText(this, "Il y a des erreurs !!!", Toast.LENGTH_LONG).show();
    	 }
     }

	public void onClick(View v) {
		
	}
}
