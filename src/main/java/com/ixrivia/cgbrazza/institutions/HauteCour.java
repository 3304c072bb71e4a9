/*
 * Gives Institution the R.string.haute_cour title and one fixed French sentence.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class HauteCour extends Institution {

	public HauteCour() {
		super(R.string.haute_cour, "La Haute Cour de justice juge les plus hautes autorités de l'État.");
	}
}
