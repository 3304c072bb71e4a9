/*
 * Covers Meteo, a pager with one weather page per town, and the downloads that fill those pages.
 * One test walks all ten pages and checks each list of four days once it is filled. Another queues
 * the downloads, destroys the screen, then runs them on background threads to check that none
 * throws. A third removes the network to get the toast. The last feeds JsonParser unreadable
 * answers, then serves a three-day forecast from a local HttpServer and checks that Brazza leaves
 * its list without an adapter.
 */
package com.ixrivia.cgbrazza.meteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivia.Attente;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeteoTest {

	/**
	 * Page titles in pager order; the second test also expects one download per entry.
	 */
	private static final String[] VILLES = { "BRAZZAVILLE", "POINTE-NOIRE", "DOLISIE", "OWANDO", "IMPFONDO",
			"SIBITI", "KINKALA", "DJAMBALA", "MADINGOU", "OUESSO" };

	private static Fragment page(Meteo meteo, int page) {
		((ViewPager) meteo.findViewById(R.id.pager)).setCurrentItem(page, false);
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so the page
		// is found by that tag once setCurrentItem has run without smooth scrolling.
		return meteo.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
	}

	@Test
	public void chaquePageListeLesQuatreJoursDeSaVilleEtLeHautRameneALAccueil() throws Exception {
		Meteo meteo = Robolectric.buildActivity(Meteo.class).setup().get();
		ViewPager pages = (ViewPager) meteo.findViewById(R.id.pager);
		for (int page = 0; page < VILLES.length; page++) {
			ListView jours = (ListView) page(meteo, page).getView().findViewById(R.id.liste);
			// The list gets its adapter only after the page's download has finished, so the checks
			// wait for it.
			Attente.jusqua(() -> jours.getAdapter() != null);
			assertEquals(VILLES[page], pages.getAdapter().getPageTitle(page));
			assertEquals(4, jours.getAdapter().getCount());
			View lundi = jours.getAdapter().getView(0, null, jours);
			assertEquals("LUNDI MARS 2014", ((TextView) lundi.findViewById(R.id.jour)).getText().toString());
			assertEquals("Conditions météorologiques: Averses",
					((TextView) lundi.findViewById(R.id.conditions)).getText().toString());
		}

		shadowOf(meteo).clickMenuItem(android.R.id.home);
		assertEquals(CGBrazzaMainActivity.class.getName(),
				shadowOf(meteo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unePageQuitteeAvantLaReponseNeFaitPasTomberLApplication() throws Exception {
		List<Runnable> telechargements = new ArrayList<>();
		// Downloads are collected instead of run, so they can be started after the screen is gone.
		ShadowPausedAsyncTask.overrideExecutor(telechargements::add);
		ActivityController<Meteo> ecran = Robolectric.buildActivity(Meteo.class).setup();
		for (int page = 0; page < VILLES.length; page++) {
			page(ecran.get(), page);
		}
		// The screen is fully destroyed before any download runs, so every result arrives for a
		// page that has already left.
		ecran.pause().stop().destroy();

		List<Throwable> erreurs = new ArrayList<>();
		for (Runnable telechargement : telechargements) {
			Thread fond = new Thread(telechargement);
			// An exception on a background thread would not reach JUnit, so the handler records
			// it. join runs the downloads one at a time.
			fond.setUncaughtExceptionHandler((fil, erreur) -> erreurs.add(erreur));
			fond.start();
			fond.join();
		}
		// Idling runs the completion work that the downloads posted to the main looper, so
		// failures there surface as well.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(VILLES.length, telechargements.size());
		// Comparing with an empty list prints any recorded errors when the check fails.
		assertEquals(new ArrayList<Throwable>(), erreurs);
	}

	@Test
	public void brazzaSansReseauPrevient() {
		// With no active network info, building the screen must show the toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Meteo.class).setup();
		assertEquals("Aucune connexion détectée", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uneReponseIllisibleDonneUnObjetVideEtMoinsDeQuatreJoursUnePageVide() throws Exception {
		JsonParser parser = new JsonParser();
		// An answer that is not JSON, here a picture address, and an unreachable host both give an
		// empty object.
		assertEquals(0, parser.getJSONFromUrl("http://graph.facebook.com/1003/picture").length());
		assertEquals(0, parser.getJSONFromUrl("http://hote.inconnu.invalid/").length());

		// The forecast address sits in a private static field of Brazza. Reflection reads it to
		// fetch a real forecast and later points it at the local server.
		Field url = Brazza.class.getDeclaredField("url");
		url.setAccessible(true);
		String servie = (String) url.get(null);
		JSONObject prevision = parser.getJSONFromUrl(servie);
		// Removing index 3 leaves three forecast days, one fewer than the four a page lists.
		prevision.getJSONObject("forecast").getJSONObject("simpleforecast").getJSONArray("forecastday").remove(3);
		byte[] troisJours = prevision.toString().getBytes("UTF-8");
		// Port 0 lets the system pick a free loopback port, which is read back for the URL. Every
		// path gets the same three-day body.
		HttpServer court = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		court.createContext("/", echange -> {
			echange.sendResponseHeaders(200, troisJours.length);
			echange.getResponseBody().write(troisJours);
			echange.close();
		});
		court.start();
		url.set(null, "http://localhost:" + court.getAddress().getPort() + "/Brazzaville.json");
		// Les tâches tournent ici sur le fil principal : la page a fini quand le looper est au repos.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			Brazza brazza = (Brazza) page(Robolectric.buildActivity(Meteo.class).setup().get(), 0);
			shadowOf(Looper.getMainLooper()).idle();
			// With fewer than four days, the page sets no adapter on its list.
			assertNull(((ListView) brazza.getView().findViewById(R.id.liste)).getAdapter());
		} finally {
			// The address is restored and the server stopped even if the checks fail, because the
			// static field outlives this test.
			url.set(null, servie);
			court.stop(0);
		}
	}
}
