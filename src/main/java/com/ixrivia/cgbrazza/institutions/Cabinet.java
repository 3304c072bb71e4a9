/*
 * Gives Institution the R.string.cabinet title and one fixed French sentence to display.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Cabinet extends Institution {

	public Cabinet() {
		super(R.string.cabinet, "Le Cabinet du Président de la République assiste le chef de l'État dans sa tâche.");
	}
}
