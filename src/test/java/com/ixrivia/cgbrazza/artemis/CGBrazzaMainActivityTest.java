/*
 * Drives CGBrazzaMainActivity under Robolectric and checks its action bar, its three-page pager
 * and its eight-row navigation drawer. The tests then click each row's views and the options menu,
 * and check which activity starts or which toast shows. Every test opens a fresh screen through
 * ouvrir, and the @Before method makes a Facebook Session active before the screen is built. Rows
 * are asked from the list adapter rather than taken from the laid-out list. Clicks are read back
 * through the shadow's queue of started intents.
 */
package com.ixrivia.cgbrazza.artemis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.ixrivia.Attente;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.economie.Economie;
import com.ixrivia.cgbrazza.flux.news.FluxNews;
import com.ixrivia.cgbrazza.histoire.Histoire;
import com.ixrivia.cgbrazza.histoire.Pantheon;
import com.ixrivia.cgbrazza.institutions.Institutions;
import com.ixrivia.cgbrazza.maps.MapFragmentActivity;
import com.ixrivia.cgbrazza.qcms.InterfaceQcm;
import com.ixrivia.cgbrazza.questions.InterfaceQuestions;
import com.ixrivia.cgbrazza.sudoku.SudokuIntro;
import com.ixrivia.cgbrazza.timeline.ActionItemsMenu;
import com.ixrivia.cgbrazza.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CGBrazzaMainActivityTest {

	/**
	 * Toast shown by entries whose module is not yet available; several tests compare against it.
	 */
	private static final String BIENTOT = "Ce module sera disponible à partir de la version 3";

	@Before
	public void sessionDuLanceur() {
		Session.setActiveSession(new Session(RuntimeEnvironment.getApplication()));
	}

	private CGBrazzaMainActivity ouvrir() {
		CGBrazzaMainActivity ecran = Robolectric.buildActivity(CGBrazzaMainActivity.class).setup().get();
		// Runs the tasks that setup posted to the main looper, so menus, adapters and toasts are
		// in place before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return ecran;
	}

	private static View ligne(CGBrazzaMainActivity ecran, int position) {
		ListView menu = (ListView) ecran.findViewById(R.id.nav_layout);
		// Asks the adapter for a new row view, with no recycled view, so the row does not need to
		// be on screen. Building the row can itself trigger work, such as the network check in the
		// profile test.
		return menu.getAdapter().getView(position, null, menu);
	}

	private static String ouvre(CGBrazzaMainActivity ecran, View ligne, int vue) {
		ligne.findViewById(vue).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the start
		// caused by this click.
		return shadowOf(ecran).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void lEcranPrincipalMontreSaBarreSesPagesEtSonMenu() {
		CGBrazzaMainActivity ecran = ouvrir();

		assertEquals("CG Brazza", ecran.getActionBar().getTitle());
		assertEquals("V2 Bêta", ecran.getActionBar().getSubtitle());
		// Opening the screen stores Uofff under is_First in the IDFacebookUser preferences.
		assertEquals("Uofff", ecran.getSharedPreferences("IDFacebookUser", 0).getString("is_First", null));
		assertEquals(3, ecran.mViewPager.getAdapter().getCount());
		assertEquals("PUBLICATIONS", ecran.mSectionsPagerAdapter.getPageTitle(0));
		assertEquals("MESSAGES", ecran.mSectionsPagerAdapter.getPageTitle(1));
		assertEquals("PHOTOS", ecran.mSectionsPagerAdapter.getPageTitle(2));
		// The eight rows are positions 0 to 7, each used by lesLignesDuMenuOuvrentLeursEcrans.
		assertEquals(8, ((ListView) ecran.findViewById(R.id.nav_layout)).getAdapter().getCount());

		// Item one only toasts BIENTOT, while item two starts ActionItemsMenu.
		shadowOf(ecran).clickMenuItem(R.id.one);
		assertEquals(BIENTOT, ShadowToast.getTextOfLatestToast());
		shadowOf(ecran).clickMenuItem(R.id.two);
		assertEquals(ActionItemsMenu.class.getName(),
				shadowOf(ecran).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leBoutonAccueilOuvreEtFermeLeMenu() {
		CGBrazzaMainActivity ecran = ouvrir();
		DrawerLayout tiroir = (DrawerLayout) ecran.findViewById(R.id.drawerlayout);
		View menu = ecran.findViewById(R.id.nav_layout);

		// The home item toggles the drawer. The first press opens it and retitles the bar Menu,
		// and the second closes it and restores CG Brazza.
		shadowOf(ecran).clickMenuItem(android.R.id.home);
		glisser(tiroir);
		assertTrue(tiroir.isDrawerOpen(menu));
		assertEquals("Menu", ecran.getActionBar().getTitle());

		shadowOf(ecran).clickMenuItem(android.R.id.home);
		glisser(tiroir);
		assertFalse(tiroir.isDrawerOpen(menu));
		assertEquals("CG Brazza", ecran.getActionBar().getTitle());
	}

	/** Nothing draws here: the slide of the drawer runs by hand. */
	private static void glisser(DrawerLayout tiroir) {
		// The loop count only needs to be large enough for the drawer's scroll to finish before
		// isDrawerOpen is read.
		for (int i = 0; i < 200; i++) {
			tiroir.computeScroll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void laPremiereLigneAfficheLeProfilOuPrevientSansReseau() throws InterruptedException {
		CGBrazzaMainActivity ecran = ouvrir();
		View profil = ligne(ecran, 0);
		TextView nom = (TextView) profil.findViewById(R.id.nom);
		// La session du lanceur n'est pas ouverte : la requête « me » répond sans utilisateur.
		Attente.jusqua(() -> "Error connection".equals(nom.getText().toString()));
		assertEquals("Error connection", nom.getText().toString());
		// La photo vient du serveur de la page.
		View photo = profil.findViewById(R.id.photo);
		Attente.jusqua(() -> photo.getBackground() != null);
		assertNotNull(photo.getBackground());

		// Removing the active network makes the next screen see no connection.
		shadowOf((ConnectivityManager) ecran.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// A new screen is needed because the first one already built its rows while online.
		CGBrazzaMainActivity horsLigne = ouvrir();
		// Clearing the toasts means the message checked below comes from building row 0, not from
		// opening the screen.
		ShadowToast.reset();
		ligne(horsLigne, 0);
		assertEquals("No network connection available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lesLignesDuMenuOuvrentLeursEcrans() {
		CGBrazzaMainActivity ecran = ouvrir();
		// Row 1 holds several clickable icons, and the same row view serves all four clicks.
		View icones = ligne(ecran, 1);
		assertEquals(FluxNews.class.getName(), ouvre(ecran, icones, R.id.news));
		assertEquals(MapFragmentActivity.class.getName(), ouvre(ecran, icones, R.id.more1));
		icones.findViewById(R.id.more2).performClick();
		assertEquals(BIENTOT, ShadowToast.getTextOfLatestToast());
		icones.findViewById(R.id.weather).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Une application spécifique"));

		// Row 2 opens the institutions, economy, history and pantheon screens through its image
		// views.
		View naviguer = ligne(ecran, 2);
		assertEquals(Institutions.class.getName(), ouvre(ecran, naviguer, R.id.institutions));
		assertEquals(Economie.class.getName(), ouvre(ecran, naviguer, R.id.economie_image));
		assertEquals(Histoire.class.getName(), ouvre(ecran, naviguer, R.id.histoire_image));
		assertEquals(Pantheon.class.getName(), ouvre(ecran, naviguer, R.id.pantheon_image));

		assertEquals(InterfaceQcm.class.getName(), ouvre(ecran, ligne(ecran, 3), R.id.txt_qcm));
		assertEquals(InterfaceQuestions.class.getName(), ouvre(ecran, ligne(ecran, 4), R.id.politique));
		ligne(ecran, 5).findViewById(R.id.motscroises).performClick();
		assertEquals(BIENTOT, ShadowToast.getTextOfLatestToast());
		assertEquals(SudokuIntro.class.getName(), ouvre(ecran, ligne(ecran, 6), R.id.travaux));

		ListView menu = (ListView) ecran.findViewById(R.id.nav_layout);
		// Row 7 answers an item click on the list rather than a click on a child view, so the
		// click goes through the ListView with position and id 7.
		menu.performItemClick(ligne(ecran, 7), 7, 7);
		assertEquals(Preferences.class.getName(),
				shadowOf(ecran).getNextStartedActivity().getComponent().getClassName());
	}
}
