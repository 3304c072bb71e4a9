/*
 * A letter-guessing fragment. onCreateView binds six hidden answer slots and twenty-six key views,
 * then sends every key tap to onClick. A key whose letter is in the answer reveals one or two
 * slots. Any other key goes through testValidity, which counts a miss and shows how many tries are
 * left. The miss counter nombre_error is shared by onClick and testValidity, and once it reaches
 * 4, onClick answers every tap with a toast and reveals nothing. Both bottom buttons close the
 * hosting activity.
 */
package com.ixrivia.cgbrazza.questions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Q3_1 extends Fragment implements View.OnClickListener {

	/**
	 * Answer slots, gathered in this order into lettres, so index 0 is letterView1 and index 5 is
	 * letterView6.
	 */
	TextView letterView1, letterView2, letterView3, letterView4, letterView5, letterView6;
	TextView keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH;
	TextView keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP;
	TextView keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX;
	TextView keyY, keyZ;
	/**
	 * Misses so far: it starts at 0 and rises by one for each wrong key in testValidity, and no
	 * shown code lowers it.
	 */
	int nombre_error = 0;
	/**
	 * All 26 key views from A to Z, used to attach this fragment as the click listener of each
	 * key.
	 */
	TextView[] touches;
	TextView[] lettres;
	/**
	 * Expected letters; LETTER_2 and LETTER_3 each fill two slots, so six slots need only four
	 * constants.
	 */
	final static String LETTER_1 = "Y", LETTER_2 = "O", LETTER_3 = "U", LETTER_4 = "L";

	public Q3_1(){
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		View view = inflater.inflate(R.layout.question, null);

		Button btn_stop = (Button)view.findViewById(R.id.quitter);
		Button btn_next = (Button)view.findViewById(R.id.next);

		letterView1 = (TextView)view.findViewById(R.id.lettre1);
		letterView2 = (TextView)view.findViewById(R.id.lettre2);
		letterView3 = (TextView)view.findViewById(R.id.lettre3);
		letterView4 = (TextView)view.findViewById(R.id.lettre4);
		letterView5 = (TextView)view.findViewById(R.id.lettre5);
		letterView6 = (TextView)view.findViewById(R.id.lettre6);
		keyA = (TextView)view.findViewById(R.id.a);
		keyB = (TextView)view.findViewById(R.id.b);
		keyC = (TextView)view.findViewById(R.id.c);
		keyD = (TextView)view.findViewById(R.id.d);
		keyE = (TextView)view.findViewById(R.id.e);
		keyF = (TextView)view.findViewById(R.id.f);
		keyG = (TextView)view.findViewById(R.id.g);
		keyH = (TextView)view.findViewById(R.id.h);
		keyI = (TextView)view.findViewById(R.id.i);
		keyJ = (TextView)view.findViewById(R.id.j);
		keyK = (TextView)view.findViewById(R.id.k);
		keyL = (TextView)view.findViewById(R.id.l);
		keyM = (TextView)view.findViewById(R.id.m);
		keyN = (TextView)view.findViewById(R.id.n);
		keyO = (TextView)view.findViewById(R.id.o);
		keyP = (TextView)view.findViewById(R.id.p);
		keyQ = (TextView)view.findViewById(R.id.q);
		keyR = (TextView)view.findViewById(R.id.r);
		keyS = (TextView)view.findViewById(R.id.s);
		keyT = (TextView)view.findViewById(R.id.t);
		keyU = (TextView)view.findViewById(R.id.u);
		keyV = (TextView)view.findViewById(R.id.v);
		keyW = (TextView)view.findViewById(R.id.w);
		keyX = (TextView)view.findViewById(R.id.x);
		keyY = (TextView)view.findViewById(R.id.y);
		keyZ = (TextView)view.findViewById(R.id.z);

		lettres = new TextView[]{
				letterView1,
				letterView2,
				letterView3,
				letterView4,
				letterView5,
				letterView6
		};

		touches = new TextView[]{
				keyA, keyB, keyC, keyD, keyE, keyF, keyG, 
				keyH, keyI, keyJ, keyK, keyL, keyM, keyN,
				keyO, keyP, keyQ, keyR, keyS, keyT, keyU,
				keyV, keyW, keyX, keyY, keyZ
		};

		// Registers this fragment on each key, so every tap lands in onClick, which tells the keys
		// apart by view id.
		for(int i = 0; i < touches.length; i++)
			touches[i].setOnClickListener(this);

		// Slots start hidden and become visible only when their own letter is tapped.
		for(int i = 0; i < lettres.length; i++)
			lettres[i].setVisibility(View.INVISIBLE);

		// Both buttons finish the hosting activity, so neither one moves to another question from
		// this screen.
		btn_stop.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				getActivity().finish();
			}
		});

		btn_next.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				getActivity().finish();
			}
		});

		return view;
	}

	public void onClick(View v) {
		// Gate on the miss count: with 4 misses, any key only shows the toast in the outer else.
		// For example, after the fourth wrong key nombre_error is 4, so a later tap on O reveals
		// nothing.
		if(nombre_error < 4){
			switch(v.getId()) { // Vrai switch sur l'id du bouton cliqué
			case R.id.a: testValidity();
			break;
			case R.id.b: testValidity();
			break;
			case R.id.c: testValidity();
			break;
			case R.id.d: testValidity();
			break;
			case R.id.e: testValidity();
			break;
			case R.id.f: testValidity();
			break;
			case R.id.g: testValidity();
			break;
			case R.id.h: testValidity();
			break;
			case R.id.i: testValidity();
			break;
			case R.id.j: testValidity();
			break;
			case R.id.k: testValidity();
			break;
			// Correct letter: it writes LETTER_4 into slot 3 and shows it, and tapping it again
			// rewrites the same text and costs no try.
			case R.id.l: if(nombre_error < 4){
				lettres[3].setText(LETTER_4);
				lettres[3].setVisibility(View.VISIBLE);}
			else
				Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();
			break;
			case R.id.m: testValidity();
			break;
			case R.id.n: testValidity();
			break;
			// This letter fills two slots, so slots 1 and 4 are filled together.
			case R.id.o: if(nombre_error < 4){
				lettres[1].setText(LETTER_2);
				lettres[1].setVisibility(View.VISIBLE);
				lettres[4].setText(LETTER_2);
				lettres[4].setVisibility(View.VISIBLE);}
			else
				Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();
			break;
			case R.id.p: testValidity();
			break;
			case R.id.q: testValidity();
			break;
			case R.id.r: testValidity();
			break;
			case R.id.s: testValidity();
			break;
			case R.id.t: testValidity();
			break;
			// Same pattern as O, filling slots 2 and 5 with LETTER_3.
			case R.id.u: if(nombre_error <4){
				lettres[2].setText(LETTER_3);
				lettres[2].setVisibility(View.VISIBLE);
				lettres[5].setText(LETTER_3);
				lettres[5].setVisibility(View.VISIBLE);}
			else
				Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();
			break;
			case R.id.v: testValidity();
			break;
			case R.id.w: testValidity();
			break;
			case R.id.x: testValidity();
			break;
			case R.id.y: if(nombre_error < 4){
				lettres[0].setText(LETTER_1);
				lettres[0].setVisibility(View.VISIBLE);}
			else
				Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();
			break;
			case R.id.z: testValidity();
			break; }}

		else{
			Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs", Toast.LENGTH_SHORT).show();}
	}

	/**
	 * Records one miss and reports the tries left as 4 minus the new count: the first miss shows 3
	 * and the fourth shows 0.
	 */
	void testValidity(){

		if(nombre_error < 4){
			nombre_error++;
			int diff = 4-nombre_error;
			Toast.makeText(getActivity(), "Il vous reste "+diff+" tentatives", Toast.LENGTH_SHORT).show();
		} else{
			Toast.makeText(getActivity(), "Vous avez fait plus de 4 erreurs, Passez au suivant", Toast.LENGTH_SHORT).show();
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new Q2_1()).commit();
		}
	}
}
