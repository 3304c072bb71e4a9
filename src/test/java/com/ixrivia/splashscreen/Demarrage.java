/*
 * Opens the app's launcher activity under Robolectric, prints the visible views of each screen and
 * saves a PNG of it; with the toucher property it clicks that view and repeats for the activity
 * the click starts. ouvrir builds an activity and lets the main looper and background threads run
 * through attendre; montrer then prints the tree via decrire and draws the laid-out decor view
 * into a bitmap.
 */
package com.ixrivia.splashscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does: the launcher activity of the manifest. Prints what each screen
 * shows and writes its screenshot to target/ecran-N.png. With -Dtoucher=<id> (login_button, say) it
 * taps that view and goes on to the screen it opens. Run: mvn -q test -Dtest=Demarrage
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		// The package manager resolves the manifest's MAIN/LAUNCHER activity, so the test starts
		// whatever activity the app declares as its entry point.
		Intent lanceur = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity ecran = ouvrir(lanceur);
		montrer(ecran, 1);
		String toucher = System.getProperty("toucher");
		if (toucher != null && !toucher.isEmpty()) {
			// getIdentifier gives 0 for a name with no id resource, so findViewById returns null
			// and the click throws.
			int id = ecran.getResources().getIdentifier(toucher, "id", ecran.getPackageName());
			System.out.println("-> toucher " + toucher);
			ecran.findViewById(id).performClick();
			attendre(1);
			// getNextStartedActivity removes the recorded intent and gives null when the click
			// started nothing, and then only screen 1 is shown.
			Intent suivante = shadowOf(ecran).getNextStartedActivity();
			if (suivante != null) {
				montrer(ouvrir(suivante), 2);
			}
		}
	}

	private static Activity ouvrir(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// views are laid out before montrer measures the decor view.
		Activity ecran = Robolectric.buildActivity(classe, intent).setup().get();
		// Les pages chargent le réseau en tâche de fond : on leur laisse le temps de répondre.
		attendre(4);
		return ecran;
	}

	private static void attendre(int secondes) {
		// Each step advances the main-looper clock by 100 ms, running due tasks, and also sleeps
		// 100 ms of real time so background threads can finish and post back; attendre(4) makes 40
		// steps, 4 s of each.
		for (int i = 0; i < secondes * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void montrer(Activity ecran, int numero) throws Exception {
		System.out.println("== Écran " + numero + " : " + ecran.getClass().getName());
		if (ecran.getActionBar() != null && ecran.getActionBar().isShowing()) {
			System.out.println("Barre : " + ecran.getActionBar().getTitle() + " / " + ecran.getActionBar().getSubtitle());
		}
		View racine = ecran.getWindow().getDecorView();
		decrire(racine, "  ");
		Bitmap image = Bitmap.createBitmap(racine.getWidth(), racine.getHeight(), Bitmap.Config.ARGB_8888);
		racine.draw(new Canvas(image));
		String fichier = "target/ecran-" + numero + ".png";
		try (FileOutputStream sortie = new FileOutputStream(fichier)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("Capture : " + fichier);
	}

	private static void decrire(View vue, String marge) {
		if (vue.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids in the app's resource package (top byte 0x7f) get a name; NO_ID (-1) and
		// framework ids give an empty name.
		String nom = vue.getId() > 0 && (vue.getId() >>> 24) == 0x7f
				? vue.getResources().getResourceEntryName(vue.getId()) : "";
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
			System.out.println(marge + vue.getClass().getSimpleName() + " " + nom + " : " + ((TextView) vue).getText());
		} else if (vue instanceof ImageView && !nom.isEmpty()) {
			System.out.println(marge + "ImageView " + nom);
		} else if (!nom.isEmpty()) {
			System.out.println(marge + vue.getClass().getSimpleName() + " " + nom);
		}
		if (vue instanceof ViewGroup) {
			ViewGroup groupe = (ViewGroup) vue;
			for (int i = 0; i < groupe.getChildCount(); i++) {
				decrire(groupe.getChildAt(i), nom.isEmpty() ? marge : marge + "  ");
			}
		}
	}
}
