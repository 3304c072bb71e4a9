/*
 * Gives Institution the R.string.cour_supreme title and one fixed French sentence to display.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class CourSupreme extends Institution {

	public CourSupreme() {
		super(R.string.cour_supreme, "La Cour suprême est la plus haute juridiction de l'ordre judiciaire.");
	}
}
