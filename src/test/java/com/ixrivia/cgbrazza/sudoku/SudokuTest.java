/*
 * Goes from the sudoku intro to the grid list to `Sudoku1`, and checks that `SudokuContainer`
 * starts `Sudoku1` by itself. It then fills every editable cell from `SOLUTION` through `remplir`
 * and presses verify twice: once with one cell changed, expecting the error toast, and once with
 * the cell restored, expecting the win toast.
 */
package com.ixrivia.cgbrazza.sudoku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest {

	/**
	 * Row r, column c of the grid takes the character at c of `SOLUTION[r]`, so each string is one
	 * row of nine digits.
	 */
	private static final String[] SOLUTION = { "251837469", "984261573", "673459821", "418572936", "569143782",
			"732986145", "397614258", "145328697", "826795314" };

	@Test
	public void laGrilleSeVerifie() {
		SudokuIntro intro = Robolectric.buildActivity(SudokuIntro.class).setup().get();
		intro.findViewById(R.id.go_sudoku).performClick();
		Intent menu = shadowOf(intro).getNextStartedActivity();
		assertEquals(InterfaceSudoku.class.getName(), menu.getComponent().getClassName());
		InterfaceSudoku grilles = Robolectric.buildActivity(InterfaceSudoku.class, menu).setup().get();
		grilles.findViewById(R.id.sudoku_1).performClick();
		Intent grille = shadowOf(grilles).getNextStartedActivity();
		assertEquals(Sudoku1.class.getName(), grille.getComponent().getClassName());
		// Built without an intent, the container still starts `Sudoku1`.
		SudokuContainer container = Robolectric.buildActivity(SudokuContainer.class).setup().get();
		assertEquals(Sudoku1.class.getName(), shadowOf(container).getNextStartedActivity().getComponent().getClassName());

		Sudoku1 sudoku = Robolectric.buildActivity(Sudoku1.class, grille).setup().get();
		remplir(sudoku);
		EditText cellule = (EditText) sudoku.findViewById(R.id.bottom_center3c);
		// The value `remplir` typed is kept so the cell can be restored after the wrong entry.
		String juste = cellule.getText().toString();
		// With "2" in this cell, verify must report errors.
		cellule.setText("2");
		sudoku.findViewById(R.id.verif).performClick();
		assertEquals("Il y a des erreurs !!!", ShadowToast.getTextOfLatestToast());
		cellule.setText(juste);
		sudoku.findViewById(R.id.verif).performClick();
		assertEquals("C'est gagné !!!", ShadowToast.getTextOfLatestToast());
	}

	/** Tape la solution dans chaque case libre, rangée par rangée. */
	private static void remplir(Sudoku1 sudoku) {
		// The grid is taken as the first child of the verify button's parent, with row r as its
		// r-th child and cell c as that row's c-th child. A change to this layout nesting breaks
		// the walk.
		ViewGroup grille = (ViewGroup) ((ViewGroup) sudoku.findViewById(R.id.verif).getParent()).getChildAt(0);
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				View cellule = ((ViewGroup) grille.getChildAt(r)).getChildAt(c);
				// Only `EditText` cells are typed into; other cells keep what the layout gives
				// them.
				if (cellule instanceof EditText) {
					((EditText) cellule).setText(SOLUTION[r].substring(c, c + 1));
				}
			}
		}
	}
}
