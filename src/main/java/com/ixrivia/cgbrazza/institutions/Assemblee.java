/*
 * Gives Institution the R.string.assemblee title and one fixed French sentence to display.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Assemblee extends Institution {

	public Assemblee() {
		super(R.string.assemblee, "L'Assemblée nationale est la chambre du Parlement élue au suffrage universel direct.");
	}
}
