/*
 * Gives Institution the R.string.gouvernement title and one fixed French sentence to display on
 * its page.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Gouvernement extends Institution {

	public Gouvernement() {
		super(R.string.gouvernement, "Le Gouvernement conduit la politique de la Nation sous l'autorité du Président de la République.");
	}
}
