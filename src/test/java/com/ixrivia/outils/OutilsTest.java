/*
 * Drives `Outils`, an eight-page tool pager, through clicks and Robolectric shadows: page titles,
 * toasts for a missing scanner app and missing hardware, home navigation, a temperature reading,
 * the shopping-list dialog and the calculator. `page` selects a pager position and drains the
 * looper. `taper` turns each character of a key string into a button click through `TOUCHES` and
 * `IDS`. `ajouter` fills and confirms the add-article dialog, and `ligne` joins a list row's
 * texts.
 */
package com.ixrivia.outils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutilsTest {

	/**
	 * The character at index i of this string is typed by clicking `IDS[i]`, so both hold 17
	 * entries in the same order: "," is the decimal key, "C" is `supprimer` and "=" is `enter`.
	 */
	private static final String TOUCHES = "0123456789,+-*/C=";
	private static final int[] IDS = { R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
			R.id.seven, R.id.eight, R.id.nine, R.id.virgule, R.id.plus, R.id.moins, R.id.multiply, R.id.divise,
			R.id.supprimer, R.id.enter };

	@Test
	public void huitPagesEtRetourALAccueil() {
		// With activity checking on, starting an activity that nothing resolves throws, so the
		// home action must name a declared activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Outils outils = Robolectric.buildActivity(Outils.class).setup().get();
		ViewPager pager = (ViewPager) outils.findViewById(R.id.pager);
		assertEquals(8, pager.getAdapter().getCount());
		assertEquals("LISTE DE COURSES", pager.getAdapter().getPageTitle(2));

		page(pager, 3);
		outils.findViewById(R.id.lancer_scan).performClick();
		// No app answers the scan intent, so a toast is shown.
		assertEquals("Aucune application de scan installée", ShadowToast.getTextOfLatestToast());
		page(pager, 6);
		// Showing page 6 on a device without these sensors and camera produces all three hardware
		// toasts.
		assertTrue(ShadowToast.showedToast("Votre appareil ne dispose pas de caméra frontale"));
		assertTrue(ShadowToast.showedToast("Votre appareil ne dispose pas de boussole"));
		assertTrue(ShadowToast.showedToast("Votre appareil ne dispose pas de capteur de température"));

		// The home item of the action bar starts the main activity.
		shadowOf(outils).clickMenuItem(android.R.id.home);
		assertEquals(CGBrazzaMainActivity.class.getName(),
				shadowOf(outils).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leThermometreAfficheChaqueMesure() {
		Outils outils = Robolectric.buildActivity(Outils.class).setup().get();
		SensorManager capteurs = (SensorManager) outils.getSystemService(Context.SENSOR_SERVICE);
		Sensor thermometre = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
		// The sensor is added before page 7 is shown, so the page finds a thermometer to listen
		// to.
		shadowOf(capteurs).addSensor(thermometre);
		page((ViewPager) outils.findViewById(R.id.pager), 7);

		// One reading of 31.5 is shown as "31.5 °C".
		shadowOf(capteurs).sendSensorEventToListeners(SensorEventBuilder.newBuilder(thermometre, new float[] { 31.5f }).build());
		assertEquals("31.5 °C", ((TextView) outils.findViewById(R.id.temperature)).getText().toString());
	}

	@Test
	public void laListeDeCoursesRefuseLesMauvaisesValeurs() {
		Outils outils = Robolectric.buildActivity(Outils.class).setup().get();
		page((ViewPager) outils.findViewById(R.id.pager), 2);
		ListView liste = (ListView) outils.findViewById(R.id.liste_courses);
		// The preset row is 12 units at 10.0, for a total of 12 × 10.0 = 120.0.
		assertEquals("Nom de l'article 12 10.0 120.0", ligne(liste, 0));

		ajouter(outils, "Riz", "4", "2.5");
		// 4 units at 2.5 give a total of 10.0.
		assertEquals("Riz 4 2.5 10.0", ligne(liste, 1));
		ajouter(outils, "Sucre", "2", "");
		assertEquals("Les valeurs introduites sont incorrectes", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts ensures the next check sees a new toast and not the one from the
		// empty price.
		ShadowToast.reset();
		ajouter(outils, "Sel", "-1", "1");
		assertEquals("Les valeurs introduites sont incorrectes", ShadowToast.getTextOfLatestToast());
		// Both bad entries were refused, leaving the preset row and "Riz".
		assertEquals(2, liste.getAdapter().getCount());
	}

	@Test
	public void laCalculatriceCompteJuste() {
		Outils outils = Robolectric.buildActivity(Outils.class).setup().get();
		// "12,5*2" uses the comma as the decimal point: 12.5 × 2 = 25. Whole results show no ".0",
		// while "1/4" keeps its 0.25.
		assertEquals("25", taper(outils, "12,5*2="));
		assertEquals("-2", taper(outils, "7-9="));
		assertEquals("0.25", taper(outils, "1/4="));
		// "2+3*4" gives 20, not 14: the keys are evaluated left to right, (2 + 3) × 4, with no
		// operator precedence.
		assertEquals("20", taper(outils, "2+3*4="));
		// 1e10 × 1e10 is shown in Java's double form, "1.0E20".
		assertEquals("1.0E20", taper(outils, "10000000000*10000000000="));
		// "C" after "5+" clears the display to "0".
		assertEquals("0", taper(outils, "5+C"));
	}

	private static void page(ViewPager pager, int position) {
		pager.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String taper(Outils outils, String touches) {
		for (char touche : touches.toCharArray()) {
			// A character not in `TOUCHES` gives index -1 and an `ArrayIndexOutOfBoundsException`.
			outils.findViewById(IDS[TOUCHES.indexOf(touche)]).performClick();
		}
		return ((TextView) outils.findViewById(R.id.affiche_calcul)).getText().toString();
	}

	private static void ajouter(Outils outils, String nom, String nombre, String prix) {
		outils.findViewById(R.id.ajouter).performClick();
		// The latest dialog is the one opened by the click on the line above.
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialogue.findViewById(R.id.newarticle_name)).setText(nom);
		((EditText) dialogue.findViewById(R.id.nombre_unites)).setText(nombre);
		((EditText) dialogue.findViewById(R.id.newarticle_prix)).setText(prix);
		// Confirming and then draining the looper lets the list update, or the refusal toast,
		// happen before the caller checks.
		dialogue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Les textes d'une rangée de la liste, tels qu'ils s'affichent. */
	private static String ligne(ListView liste, int position) {
		// Each child of the row is read as a `TextView`, and the texts are joined with single
		// spaces.
		ViewGroup rangee = (ViewGroup) liste.getAdapter().getView(position, null, liste);
		String texte = "";
		for (int i = 0; i < rangee.getChildCount(); i++) {
			texte += (i > 0 ? " " : "") + ((TextView) rangee.getChildAt(i)).getText();
		}
		return texte;
	}
}
