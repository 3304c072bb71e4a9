/*
 * Shows the Médiateur page, with its name resource and one fixed sentence set in the layout
 * Institution inflates.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Mediateur extends Institution {

	public Mediateur() {
		super(R.string.mediateur, "Le Médiateur de la République reçoit les réclamations des citoyens envers l'administration.");
	}
}
