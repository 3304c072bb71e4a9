/*
 * A four-operation calculator. Digits and the comma build the number on display; an operator keeps
 * that number and the operation; enter shows the result of the pending operation; supprimer clears
 * everything.
 */
package com.ixrivia.outils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixrivia.artemis.R;

public class Calculatrice extends Fragment implements View.OnClickListener {

	private static final int[] TOUCHES = { R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
			R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.virgule, R.id.plus,
			R.id.moins, R.id.multiply, R.id.divise, R.id.supprimer, R.id.enter };

	TextView affiche_calcul;
	/** The number being typed, as shown. */
	String saisie = "";
	/** The kept operand and the operator key waiting for the second one (0 when none). */
	double premier;
	int operation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calculatrice, null);
		affiche_calcul = (TextView) view.findViewById(R.id.affiche_calcul);
		for (int touche : TOUCHES) {
			view.findViewById(touche).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.virgule:
			if (!saisie.contains(".")) {
				saisie = (saisie.length() == 0 ? "0" : saisie) + ".";
			}
			affiche_calcul.setText(saisie);
			break;
		case R.id.plus:
		case R.id.moins:
		case R.id.multiply:
		case R.id.divise:
			premier = saisie.length() == 0 ? premier : calculer();
			operation = v.getId();
			saisie = "";
			afficher(premier);
			break;
		case R.id.enter:
			premier = calculer();
			operation = 0;
			saisie = "";
			afficher(premier);
			break;
		case R.id.supprimer:
			saisie = "";
			premier = 0;
			operation = 0;
			affiche_calcul.setText("0");
			break;
		default:
			saisie += ((Button) v).getText();
			affiche_calcul.setText(saisie);
			break;
		}
	}

	/** The pending operation applied to the kept operand and the typed number. */
	private double calculer() {
		double second = saisie.length() == 0 ? premier : Double.parseDouble(saisie);
		switch (operation) {
		case R.id.plus:
			return premier + second;
		case R.id.moins:
			return premier - second;
		case R.id.multiply:
			return premier * second;
		case R.id.divise:
			return premier / second;
		default:
			return second;
		}
	}

	private void afficher(double valeur) {
		affiche_calcul.setText(valeur == (long) valeur ? String.valueOf((long) valeur) : String.valueOf(valeur));
	}
}
