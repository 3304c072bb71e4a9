/*
 * Gives Institution the R.string.hymne title and one fixed sentence.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Hymne extends Institution {

	public Hymne() {
		super(R.string.hymne, "La Congolaise est l'hymne national de la République du Congo.");
	}
}
