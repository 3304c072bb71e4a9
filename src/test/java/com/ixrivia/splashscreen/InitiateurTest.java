/*
 * Tests the three start paths of the Initiateur splash screen under Robolectric: a first launch,
 * where the login button signs in, stores the user id and opens CGBrazzaMainActivity; no network,
 * where the button only shows a toast; and a stored user_id, which goes straight to the main
 * screen. The first path reads the signed-in user from the local Serveur's Graph answer.
 */
package com.ixrivia.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivia.Attente;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitiateurTest {

	@Test
	public void premierLancementLaConnexionEnregistreLUtilisateurEtOuvreLEcranPrincipal() throws InterruptedException {
		// Robolectric gives each test fresh preferences, so no user_id is stored and the login
		// button shows.
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.login_button).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.label).getVisibility());

		splash.findViewById(R.id.login_button).performClick();
		// L'écran attend le résultat de la connexion.
		assertFalse(splash.isFinishing());
		SharedPreferences preferences = splash.getSharedPreferences(Initiateur.PREFS_NAME, Context.MODE_PRIVATE);
		// peek leaves the intent in place, so getNextStartedActivity below still receives it.
		Attente.jusqua(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// L'id servi par le Graph (stubs/serveur/donnees/me.json).
		assertEquals("100001", preferences.getString("user_id", null));
		Intent suivante = shadowOf(splash).getNextStartedActivity();
		assertEquals(CGBrazzaMainActivity.class.getName(), suivante.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Un seul écran principal.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Built from the intent the splash sent, so the main screen gets whatever extras it
		// carried.
		CGBrazzaMainActivity ecran = Robolectric.buildActivity(CGBrazzaMainActivity.class, suivante).setup().get();
		ListView menu = (ListView) ecran.findViewById(R.id.nav_layout);
		// Row 0 of the navigation list's adapter holds the user's first name; the wait lets the
		// name arrive after the row view is built.
		TextView nom = (TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.nom);
		Attente.jusqua(() -> "Aimé".equals(nom.getText().toString()));
		assertEquals("Aimé", nom.getText().toString());
	}

	@Test
	public void sansReseauLeBoutonPrevient() {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes the device look offline to the app.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();

		splash.findViewById(R.id.login_button).performClick();

		assertEquals("Connexion inexitante", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void unUtilisateurConnuVaDroitALEcranPrincipal() {
		// commit() writes at once, so the splash's onCreate finds the stored id.
		RuntimeEnvironment.getApplication().getSharedPreferences(Initiateur.PREFS_NAME, Context.MODE_PRIVATE)
				.edit().putString("user_id", "42").commit();
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();

		assertEquals(View.INVISIBLE, splash.findViewById(R.id.login_button).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.label).getVisibility());
		// The start happens during setup(), with no click and no sign-in.
		assertEquals(CGBrazzaMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
