/*
 * Shows the Sénat page, with its name resource and one fixed sentence set in the shared layout.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Senat extends Institution {

	public Senat() {
		super(R.string.senat, "Le Sénat est la chambre du Parlement qui représente les collectivités locales.");
	}
}
