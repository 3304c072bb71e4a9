package com.ixrivia.cgbrazza.games;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ixrivia.artemis.R;

// cette classe est une view qui peut etre dessinee 

class SudokuView extends View {

	Paint paintBorder,paintFine ;
	int width,height;
    Context context ;
    
	/**
	 * Stores the context before init() runs, because init reads colours through it.
	 */
	public SudokuView(Context context) {
		// Super represente l'instance de la classe mere
		super(context);
		this.context=context;
		init();
	} 
	
	// initialisation des quelques donnees pour les appels futurs 
	private void init() {
		// Thick strokes are used for the outer frame and the 3x3 block lines. Thin strokes are
		// used for the cell lines.
		paintBorder=new Paint(Paint.ANTI_ALIAS_FLAG);
		paintFine=new Paint(Paint.ANTI_ALIAS_FLAG);
		
		paintBorder.setColor(context.getResources().getColor(R.color.border_sudoku));
		paintBorder.setStrokeWidth(20);
		
		paintFine.setColor(context.getResources().getColor(R.color.border_sudoku));
		paintFine.setStrokeWidth(10);

	}
	
	//redefinition de la methode onDraw de la classe View
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// je recupere la largeur et la hauteur de la view
		int _width=getWidth();
		int _height=getHeight();
		
		float startx,stopx;
		startx=stopx=0;
		// An alpha of zero paints nothing, so the view background shows through.
		canvas.drawARGB(0,0,0, 0);
		// The frame is a square of side getWidth(); the height is never used. On a view taller
		// than it is wide, the bottom area stays empty.
		canvas.drawLine(startx, 0, _width, 0, paintBorder);
		canvas.drawLine(0, 0, 0, _width, paintBorder);
		canvas.drawLine(0, _width, _width, _width, paintBorder);
		canvas.drawLine(_width, _width, _width, 0, paintBorder);
		
		float px_9,px_6;
		// Float division: for a width of 100 the block lines stand at 33.33 and 66.67.
		px_9=_width/3f; //float
		px_6=2*_width/3f;
		
		//Lignes les plus saillantes
		canvas.drawLine(px_9, 0, px_9, _width, paintBorder);
		canvas.drawLine(px_6, 0, px_6, _width, paintBorder);
		
		canvas.drawLine(0, px_9, _width, px_9, paintBorder);
		canvas.drawLine(0, px_6, _width, px_6, paintBorder);
		
		//quadrillage 9 * 9
		//Lignes fines
		
		float px=_width/9f;
		
		// Eight inner lines at i*px give nine equal columns. With px = width/9, a width of 100
		// gives px = 11.11, so the last line is at 88.89.
		for(int i=1;i<9;i++)
		{
			canvas.drawLine(i*px, 0, i*px, _width, paintFine);
		}
		
		for(int i=1;i<9;i++)
		{
			canvas.drawLine(0, i*px, _width, i*px, paintFine);
		}
	}
	

}
