/*
 * Gives Institution the R.string.commission_droits title and one fixed French sentence to display
 * on its page.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class CommissionDroits extends Institution {

	public CommissionDroits() {
		super(R.string.commission_droits, "La Commission nationale des droits de l'homme veille au respect des droits humains.");
	}
}
