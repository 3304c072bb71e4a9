package com.ixrivia.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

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
	public void premierLancementLeBoutonOuvreLEcranPrincipal() {
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.login_button).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.label).getVisibility());

		splash.findViewById(R.id.login_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent suivante = shadowOf(splash).getNextStartedActivity();
		assertEquals(CGBrazzaMainActivity.class.getName(), suivante.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void sansReseauLeBoutonPrevient() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();

		splash.findViewById(R.id.login_button).performClick();

		assertEquals("Connexion inexitante", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void unUtilisateurConnuVaDroitALEcranPrincipal() {
		RuntimeEnvironment.getApplication().getSharedPreferences(Initiateur.PREFS_NAME, Context.MODE_PRIVATE)
				.edit().putString("user_id", "42").commit();
		Initiateur splash = Robolectric.buildActivity(Initiateur.class).setup().get();

		assertEquals(View.INVISIBLE, splash.findViewById(R.id.login_button).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.label).getVisibility());
		assertEquals(CGBrazzaMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
