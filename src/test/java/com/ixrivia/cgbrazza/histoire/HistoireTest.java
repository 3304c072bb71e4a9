/*
 * Opens the Economie, Histoire and Pantheon screens and checks that each one shows its text from
 * string resources. For the Pantheon, the explanation must start with a fixed sentence, and the
 * list view must hold the personnes_pantheon array joined by newlines.
 */
package com.ixrivia.cgbrazza.histoire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.economie.Economie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoireTest {

	/**
	 * Reads the current text of a TextView as a plain String, so it can be compared with resource
	 * strings.
	 */
	private static String texte(android.app.Activity activity, int vue) {
		return ((TextView) activity.findViewById(vue)).getText().toString();
	}

	@Test
	public void lEconomieLHistoireEtLePantheon() {
		Economie economie = Robolectric.buildActivity(Economie.class).setup().get();
		assertEquals(economie.getString(R.string.eco_infos), texte(economie, R.id.contenu_eco));
		Histoire histoire = Robolectric.buildActivity(Histoire.class).setup().get();
		assertEquals(histoire.getString(R.string.content_histoire), texte(histoire, R.id.contenu_histoire));

		Pantheon pantheon = Robolectric.buildActivity(Pantheon.class).setup().get();
		String explication = texte(pantheon, R.id.explications_pantheon);
		assertTrue(explication.startsWith("Le mémorial Pierre Savorgnan de Brazza, à Brazzaville"));
		String[] personnes = pantheon.getResources().getStringArray(R.array.personnes_pantheon);
		// Every name is followed by a newline, the last one included. For example, {A, B} must
		// show A\nB\n, and an empty array would give just \n.
		assertEquals(String.join("\n", personnes) + "\n", texte(pantheon, R.id.contenu_pantheon));
	}
}
