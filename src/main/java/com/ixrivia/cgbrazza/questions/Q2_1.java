/*
 * Runs the second word of the same guessing game on the shared question layout, with 8 hidden
 * slots and a 26-key alphabet wired to this fragment. Correct keys reveal their slots, while every
 * wrong key goes through testValidity, which counts the error and reports how many attempts
 * remain. nombre_error lives in this instance and starts at 0 each time the fragment is created.
 * At four errors taps only show a toast; the next button replaces this fragment with Q3_1 and the
 * quit button finishes the host activity.
 */
package com.ixrivia.cgbrazza.questions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Q2_1 extends Fragment implements OnClickListener {

	/**
	 * Letters in order of first appearance; onClick places them so slots 0 to 7 read I M P F O N D
	 * O.
	 */
	static final String LETTER_1 = "I";
	static final String LETTER_2 = "M";
	static final String LETTER_3 = "P";
	static final String LETTER_4 = "F";
	static final String LETTER_5 = "O";
	static final String LETTER_6 = "N";
	static final String LETTER_7 = "D";

	/**
	 * Eight slot views, index 0 to 7, matching the letter positions used in onClick.
	 */
	TextView[] lettres;
	TextView[] touches;
	TextView letterView1, letterView2, letterView3, letterView4, letterView5,
			letterView6, letterView7, letterView8;
	TextView keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK,
			keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV,
			keyW, keyX, keyY, keyZ;

	/**
	 * Wrong-guess count for this instance; in this class only testValidity raises it, by one per
	 * call while below 4.
	 */
	int nombre_error = 0;

	public Q2_1() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same layout as Q1_1, but only lettre1 to lettre8 are looked up and hidden here.
		View rootView = inflater.inflate(R.layout.question, null);

		Button btn_stop = (Button) rootView.findViewById(R.id.quitter);
		Button btn_next = (Button) rootView.findViewById(R.id.next);

		letterView1 = (TextView) rootView.findViewById(R.id.lettre1);
		letterView2 = (TextView) rootView.findViewById(R.id.lettre2);
		letterView3 = (TextView) rootView.findViewById(R.id.lettre3);
		letterView4 = (TextView) rootView.findViewById(R.id.lettre4);
		letterView5 = (TextView) rootView.findViewById(R.id.lettre5);
		letterView6 = (TextView) rootView.findViewById(R.id.lettre6);
		letterView7 = (TextView) rootView.findViewById(R.id.lettre7);
		letterView8 = (TextView) rootView.findViewById(R.id.lettre8);

		// boutonsClavier
		keyA = (TextView) rootView.findViewById(R.id.a);
		keyB = (TextView) rootView.findViewById(R.id.b);
		keyC = (TextView) rootView.findViewById(R.id.c);
		keyD = (TextView) rootView.findViewById(R.id.d);
		keyE = (TextView) rootView.findViewById(R.id.e);
		keyF = (TextView) rootView.findViewById(R.id.f);
		keyG = (TextView) rootView.findViewById(R.id.g);
		keyH = (TextView) rootView.findViewById(R.id.h);
		keyI = (TextView) rootView.findViewById(R.id.i);
		keyJ = (TextView) rootView.findViewById(R.id.j);
		keyK = (TextView) rootView.findViewById(R.id.k);
		keyL = (TextView) rootView.findViewById(R.id.l);
		keyM = (TextView) rootView.findViewById(R.id.m);
		keyN = (TextView) rootView.findViewById(R.id.n);
		keyO = (TextView) rootView.findViewById(R.id.o);
		keyP = (TextView) rootView.findViewById(R.id.p);
		keyQ = (TextView) rootView.findViewById(R.id.q);
		keyR = (TextView) rootView.findViewById(R.id.r);
		keyS = (TextView) rootView.findViewById(R.id.s);
		keyT = (TextView) rootView.findViewById(R.id.t);
		keyU = (TextView) rootView.findViewById(R.id.u);
		keyV = (TextView) rootView.findViewById(R.id.v);
		keyW = (TextView) rootView.findViewById(R.id.w);
		keyX = (TextView) rootView.findViewById(R.id.x);
		keyY = (TextView) rootView.findViewById(R.id.y);
		keyZ = (TextView) rootView.findViewById(R.id.z);

		/*
		 * Construction des tableaux de lettres
		 */
		lettres = new TextView[] { letterView1, letterView2, letterView3,
				letterView4, letterView5, letterView6, letterView7,
				letterView8 };
		touches = new TextView[] { keyA, keyB, keyC, keyD, keyE, keyF, keyG,
				keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ,
				keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ };
		/*
		 * On place un gestionnaire d'event sur chaque touture du clavier
		 */
		for (int i = 0; i < touches.length; i++) {
			// All 26 keys report to onClick, which dispatches on the view id.
			touches[i].setOnClickListener(this);
		}
		// On rend invisible les lettres
		for (int i = 0; i < lettres.length; i++) {
			// Each slot stays hidden until its letter is tapped; revealing every letter triggers
			// nothing further in this class.
			lettres[i].setVisibility(View.INVISIBLE);
		}

		btn_stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing the activity discards this fragment along with its error count.
				getActivity().finish();
			}
		});

		btn_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces this fragment in the host's R.id.container, so next always advances
				// whatever the error count.
				getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, new Q3_1()).commit();
			}
		});

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// At 4 errors no key is handled and only the closing toast appears. Example: taps on A, B,
		// C and E raise the count from 0 to 4 with messages of 3, 2, 1 and 0 attempts; a following
		// tap on D leaves slot 6 hidden.
		if (nombre_error < 4) {
			switch (v.getId()) {
			// Letters absent from the word all go through testValidity, so each costs an attempt
			// and shows the remaining count.
			case R.id.a:
				testValidity();
				break;

			case R.id.b:
				testValidity();
				break;

			case R.id.c:
				testValidity();
				break;

			// D reveals slot 6, the seventh letter.
			case R.id.d:
				if (nombre_error < 4) {
					lettres[6].setText(LETTER_7);
					lettres[6].setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			case R.id.e:
				testValidity();
				break;

			// F is slot 3.
			case R.id.f:
				if (nombre_error < 4) {
					lettres[3].setText(LETTER_4);
					lettres[3].setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			case R.id.g:
				testValidity();
				break;

			case R.id.h:
				testValidity();
				break;

			case R.id.i:
				if (nombre_error < 4) {

					lettres[0].setText(LETTER_1);
					lettres[0].setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			case R.id.j:
				testValidity();
				break;

			case R.id.k:
				testValidity();
				break;

			case R.id.l:
				testValidity();
				break;

			// M is slot 1, right after I.
			case R.id.m:
				if (nombre_error < 4) {
					lettres[1].setText(LETTER_2);
					lettres[1].setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			case R.id.n:
				if (nombre_error < 4) {
					lettres[5].setText(LETTER_6);
					lettres[5].setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			// O appears twice, in slots 4 and 7, and one tap reveals both; tapping a correct
			// letter again changes nothing and costs no attempt.
			case R.id.o:
				if (nombre_error < 4) {
					lettres[4].setText(LETTER_5);
					lettres[4].setVisibility(View.VISIBLE);
					lettres[7].setText(LETTER_5);
					lettres[7].setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			case R.id.p:
				if (nombre_error < 4) {
					lettres[2].setText(LETTER_3);
					lettres[2].setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(),
							"Vous avez fait plus de 4 erreurs, Passez au suivant",
							Toast.LENGTH_SHORT).show();
					;
				}
				break;

			case R.id.q:
				testValidity();
				break;

			case R.id.r:
				testValidity();
				break;

			case R.id.s:
				testValidity();
				break;

			case R.id.t:
				testValidity();
				break;

			case R.id.u:
				testValidity();
				break;

			case R.id.v:
				testValidity();
				break;

			case R.id.w:
				testValidity();
				break;

			case R.id.x:
				testValidity();
				break;

			case R.id.y:
				testValidity();
				break;

			case R.id.z:
				testValidity();
				break;

			// Ids other than the 26 keys are ignored; only the key views are given this listener.
			default:
				break;
			}
		} else {
			Toast.makeText(getActivity(),
					"Vous avez fait plus de 4 erreurs", Toast.LENGTH_SHORT)
					.show();
			;
		}

	}

	/**
	 * Adds one error and shows the attempts left as 4 minus the new count; for example, going from
	 * 2 to 3 errors shows "Il vous reste 1 tentatives". Callers in onClick already require
	 * nombre_error below 4.
	 */
	void testValidity() {
		if (nombre_error < 4) {
			nombre_error++;
			int diff = 4 - nombre_error;
			Toast.makeText(getActivity(), "Il vous reste " + diff + " tentatives",
					Toast.LENGTH_SHORT).show();
			;
		} else {
			Toast.makeText(getActivity(),
					"Vous avez fait plus de 4 erreurs, Passez au suivant",
					Toast.LENGTH_SHORT).show();
			;
			// passer au suivant
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, new Q2_1()).commit();
		}
	}

}
