/*
 * Runs a hangman-style guessing screen in which the hidden word's slots fill in as the player taps
 * keys on an on-screen alphabet. onCreateView inflates the shared question layout, collects the 11
 * slot views and 26 key views into arrays, hides every slot and routes all key taps to this
 * fragment's onClick. onClick reveals the matching slots for letters in the word and counts other
 * letters as errors in nombre_error, which belongs to this fragment instance. Once four errors are
 * reached, key taps only show a toast; the next button swaps in Q2_1 and the quit button finishes
 * the host activity.
 */
package com.ixrivia.cgbrazza.questions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Q1_1 extends Fragment implements OnClickListener {
	
	/**
	 * Letters of the answer in order of first appearance; the slot indices used in onClick place
	 * them so slots 0 to 10 read B R A Z Z A V I L L E.
	 */
	static final String LETTER_1 ="B";
	static final String LETTER_2 ="R";
	static final String LETTER_3 ="A";
	static final String LETTER_4 ="Z";
	static final String LETTER_5 ="V";
	static final String LETTER_6 ="I";
	static final String LETTER_7 ="L";
	static final String LETTER_8 ="E";
	
	
	/**
	 * Slot views in word order, index 0 to 10; onClick addresses them by index, so this order must
	 * match the letter positions.
	 */
	TextView[] lettres;
	/**
	 * Key views A to Z in alphabet order, used here to attach the shared click listener.
	 */
	TextView[] touches;
	TextView letterView1,letterView2,letterView3,letterView4,letterView5,letterView6,letterView7,letterView8,letterView9,letterView10,letterView11;
	TextView keyA,keyB,keyC,keyD,keyE,keyF,keyG,keyH,keyI,keyJ,keyK,keyL,keyM,keyN,keyO,keyP,keyQ,keyR,keyS,keyT,keyU,keyV,keyW,keyX,keyY,keyZ;
	
	
	/**
	 * Count of wrong guesses, starting at 0 for each new fragment instance; it rises by one per
	 * wrong key while below 4 and is never reset or lowered in this class.
	 */
	int nombre_error=0;
	
	/**
	 * Public no-argument constructor, which the framework needs to recreate the fragment.
	 */
	public Q1_1() {

	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the framework adds the
        // returned view to the container.
        View rootView = inflater.inflate(
                R.layout.question, null);
        
        Button btn_stop = (Button) rootView.findViewById(R.id.quitter);
        Button btn_next = (Button) rootView.findViewById(R.id.next);
        
        // Ids lettre1 to lettre11 must exist in R.layout.question; a missing one leaves null in
        // the array and the visibility loop below throws.
        letterView1 = (TextView)rootView.findViewById(R.id.lettre1);
        letterView2 = (TextView)rootView.findViewById(R.id.lettre2);
        letterView3 = (TextView)rootView.findViewById(R.id.lettre3);
        letterView4 = (TextView)rootView.findViewById(R.id.lettre4);
        letterView5 = (TextView)rootView.findViewById(R.id.lettre5);
        letterView6 = (TextView)rootView.findViewById(R.id.lettre6);
        letterView7 = (TextView)rootView.findViewById(R.id.lettre7);
        letterView8 = (TextView)rootView.findViewById(R.id.lettre8);
        letterView9 = (TextView)rootView.findViewById(R.id.lettre9);
        letterView10 = (TextView)rootView.findViewById(R.id.lettre10);
        letterView11 = (TextView)rootView.findViewById(R.id.lettre11);
      
        //boutonsClavier
        keyA = (TextView)rootView.findViewById(R.id.a);
        keyB = (TextView)rootView.findViewById(R.id.b);
        keyC = (TextView)rootView.findViewById(R.id.c);
        keyD = (TextView)rootView.findViewById(R.id.d);
        keyE = (TextView)rootView.findViewById(R.id.e);
        keyF = (TextView)rootView.findViewById(R.id.f);
        keyG = (TextView)rootView.findViewById(R.id.g);
        keyH = (TextView)rootView.findViewById(R.id.h);
        keyI = (TextView)rootView.findViewById(R.id.i);
        keyJ = (TextView)rootView.findViewById(R.id.j);
        keyK = (TextView)rootView.findViewById(R.id.k);
        keyL = (TextView)rootView.findViewById(R.id.l);
        keyM = (TextView)rootView.findViewById(R.id.m);
        keyN = (TextView)rootView.findViewById(R.id.n);
        keyO = (TextView)rootView.findViewById(R.id.o);
        keyP = (TextView)rootView.findViewById(R.id.p);
        keyQ = (TextView)rootView.findViewById(R.id.q);
        keyR = (TextView)rootView.findViewById(R.id.r);
        keyS = (TextView)rootView.findViewById(R.id.s);
        keyT = (TextView)rootView.findViewById(R.id.t);
        keyU = (TextView)rootView.findViewById(R.id.u);
        keyV = (TextView)rootView.findViewById(R.id.v);
        keyW = (TextView)rootView.findViewById(R.id.w);
        keyX = (TextView)rootView.findViewById(R.id.x);
        keyY = (TextView)rootView.findViewById(R.id.y);
        keyZ = (TextView)rootView.findViewById(R.id.z);
        
        /*
         * Construction des tableaux de lettres
         */
        lettres = new TextView[]{letterView1,letterView2,letterView3,letterView4,letterView5,letterView6,letterView7,letterView8,letterView9,letterView10,letterView11};
        touches = new TextView[]{keyA,keyB,keyC,keyD,keyE,keyF,keyG,keyH,keyI,keyJ,keyK,keyL,keyM,keyN,keyO,keyP,keyQ,keyR,keyS,keyT,keyU,keyV,keyW,keyX,keyY,keyZ};
        /*
         * On place un gestionnaire d'event sur chaque touture du clavier
         */
        for(int i=0; i<touches.length; i++){
           // Every key shares this fragment as listener, so onClick tells the keys apart by view
           // id.
           touches[i].setOnClickListener(this);
        }
       //On rend invisible les lettres
        for(int i=0; i<lettres.length; i++){
			// Slots start hidden so the word is concealed; onClick sets a slot's text and makes it
			// visible when its letter is guessed.
			lettres[i].setVisibility(View.INVISIBLE);
		}
        
        btn_stop.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {									
				// Closes the host activity, which also removes this fragment; the error count is
				// not kept anywhere.
				getActivity().finish();
			}
		});
      
      btn_next.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {						
				// Moves to the next word whatever the progress; the host layout must contain
				// R.id.container, and the fresh Q2_1 starts with its own error count of 0.
				getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, new Q2_1())
				.commit();
			}
		});
    
        return rootView;
    }

	@Override
	public void onClick(View v) {
		// Gate for all keys: at 4 or more errors no letter is revealed or counted, and the player
		// only sees the toast at the end of this method. Example: after taps on C, F, G and D the
		// count is 4, so a later tap on B leaves slot 0 hidden.
		if(nombre_error < 4){
			switch (v.getId()) {
			// A appears twice in the word, so one tap reveals both slots 2 and 5; repeating a
			// correct letter just sets the same text again and costs nothing.
			case R.id.a:
				if(nombre_error < 4){
					lettres[2].setText(LETTER_3);
					lettres[5].setText(LETTER_3);
					lettres[2].setVisibility(View.VISIBLE);
					lettres[5].setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.b:
				if(nombre_error < 4){
					lettres[0].setText(LETTER_1);
					lettres[0].setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			// Letters not in the word add one error without any message; D, below, is the one
			// wrong key that shows how many attempts remain.
			case R.id.c:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			// diff is 4 minus the new count, so going from 0 to 1 errors shows 3 attempts left and
			// going from 3 to 4 shows 0.
			case R.id.d:
				if(nombre_error < 4){
					nombre_error++;
					int diff = 4 - nombre_error;
					Toast.makeText(getActivity(), "Il vous reste "+ diff +" tentatives", Toast.LENGTH_SHORT).show();;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
					// passer au suivant
					getActivity().getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, new Q2_1())
					.commit();
				}
				break;
				
			// E is the last letter, slot 10.
			case R.id.e:
				if(nombre_error < 4){
					lettres[10].setText(LETTER_8);
					lettres[10].setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.f:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.g:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.h:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.i:
				if(nombre_error < 4){
					
					lettres[7].setText(LETTER_6);
					lettres[7].setVisibility(View.VISIBLE);
					
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.j:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.k:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			// L fills both slots 8 and 9 in one tap.
			case R.id.l:
				if(nombre_error < 4){
					
					lettres[8].setText(LETTER_7);
					lettres[8].setVisibility(View.VISIBLE);
					lettres[9].setText(LETTER_7);
					lettres[9].setVisibility(View.VISIBLE);
					
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.m:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
					Log.i("Error", Integer.toString(nombre_error));
				}
				break;
				
			case R.id.n:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.o:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.p:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.q:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			// R is slot 1, right after B.
			case R.id.r:
				if(nombre_error < 4){
					lettres[1].setText(LETTER_2);
					lettres[1].setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.s:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.t:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.u:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			// V is slot 6.
			case R.id.v:
				if(nombre_error < 4){
					lettres[6].setText(LETTER_5);
					lettres[6].setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.w:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.x:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			case R.id.y:
				if(nombre_error < 4){
					nombre_error++;
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;
				
			// Z appears in slots 3 and 4, so both are revealed together.
			case R.id.z:
				if(nombre_error < 4){
					lettres[3].setText(LETTER_4);
					lettres[3].setVisibility(View.VISIBLE);
					
					lettres[4].setText(LETTER_4);
					lettres[4].setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();;
				}
				break;

			// Ids other than the 26 keys do nothing; only the key views are given this listener.
			default:
				break;
			}
		}else{
			// Reached for any key once nombre_error is 4; this branch neither navigates nor resets
			// the count, so the player moves on with the next or quit button.
			Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs", Toast.LENGTH_SHORT).show();;
		}
		
	}

}
