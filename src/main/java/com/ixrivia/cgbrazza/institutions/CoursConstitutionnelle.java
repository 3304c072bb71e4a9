/*
 * Gives Institution the R.string.cour_constitutionnelle title and one fixed French sentence to
 * display on its page.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class CoursConstitutionnelle extends Institution {

	public CoursConstitutionnelle() {
		super(R.string.cour_constitutionnelle, "La Cour constitutionnelle veille au respect de la Constitution et à la régularité des élections.");
	}
}
