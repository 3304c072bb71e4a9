/*
 * Gives Institution the R.string.conseil_eco title and one fixed French sentence to display on its
 * page.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class ConseilEcoSoc extends Institution {

	public ConseilEcoSoc() {
		super(R.string.conseil_eco, "Le Conseil économique et social donne son avis sur les questions économiques et sociales.");
	}
}
