/*
 * Gives Institution the R.string.conseil_liberte title and one fixed French sentence to display on
 * its page.
 */
package com.ixrivia.cgbrazza.institutions;

import com.ixrivia.artemis.R;

public class ConseilSupLib extends Institution {

	public ConseilSupLib() {
		super(R.string.conseil_liberte, "Le Conseil supérieur de la liberté de communication veille à la liberté de la presse.");
	}
}
