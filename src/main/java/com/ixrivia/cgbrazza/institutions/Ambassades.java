/*
 * Gives Institution the R.string.ambassades title and one fixed French sentence to display.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class Ambassades extends Institution {

	public Ambassades() {
		super(R.string.ambassades, "Les ambassades représentent la République du Congo auprès des autres États.");
	}
}
