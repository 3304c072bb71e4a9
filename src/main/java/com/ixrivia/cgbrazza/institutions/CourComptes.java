/*
 * Gives Institution the R.string.cour_comptes title and one fixed French sentence to display.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class CourComptes extends Institution {

	public CourComptes() {
		super(R.string.cour_comptes, "La Cour des comptes et de discipline budgétaire contrôle l'emploi des fonds publics.");
	}
}
