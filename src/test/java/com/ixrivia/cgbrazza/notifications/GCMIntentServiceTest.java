/*
 * Drives the GCM intent service under Robolectric with hand-built intents and checks what each one
 * leaves behind. A message intent posts a notification, whose content intent `ouvre` reads back so
 * the screen it opens can be built and inspected. A registration callback carrying an id ends with
 * the token in the device record fetched over HTTP by `lire`. One carrying an error shows a toast.
 * The Android id is written before each test, so the service sees the same device id in every
 * test.
 */
package com.ixrivia.cgbrazza.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.gcm.GCMBaseIntentService;
import com.ixrivia.Attente;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;
import com.ixrivia.cgbrazza.timeline.TimeLineTest;
import com.ixrivia.splashscreen.Initiateur;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	/** The device of devices.json on the push backend stand-in. */
	private static final String APPAREIL = "https://preprod.api.pushbackend.example/devices/7.json";
	/**
	 * Written into secure settings as the Android id before each test.
	 */
	private static final String TELEPHONE = "a1b2c3d4e5f60718";
	/**
	 * Stored as `user_id` in the launcher's preferences before the launcher is built.
	 */
	private static final String UTILISATEUR = "100001";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void telephone() {
		// Runs before each test, so every test starts with the same device id already in secure
		// settings.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, TELEPHONE);
	}

	private void recevoir(Intent intent) {
		// Creates the service and delivers the one intent through `handleIntent` on the calling
		// thread. Its synchronous effects are in place on return, but the registration check still
		// waits for the remote record to change.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	/** The screen that the notification of a message opens. */
	private Intent ouvre(String acme) {
		// This text is what the results screen is later expected to show as its first child.
		Intent message = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_MESSAGE).putExtra("message", "Match ce soir");
		// A null `acme` leaves the extra out entirely, which the second test checks separately
		// from a malformed value.
		recevoir(acme == null ? message : message.putExtra("acme", acme));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the notification posted under `R.id.notification_id` and unwraps its pending
		// intent to the `Intent` it would start. Each call returns the intent of the newest
		// notification posted under that id.
		return shadowOf(shadowOf(notifications).getNotification(R.id.notification_id).contentIntent).getSavedIntent();
	}

	private static String lire(String adresse) {
		try (InputStream in = new URL(adresse).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A failed read yields an empty string, so the condition given to `Attente.jusqua` is
			// just false for that try instead of throwing.
			return "";
		}
	}

	@Test
	public void unMessageSAfficheEtUnEnregistrementMetAJourLeJetonDeLAppareil() throws Exception {
		// Type 1 with an event id is expected to open `NotificationResults`.
		Intent resultats = ouvre("{\"notification_type\" : 1, \"id_event\" : 1}");
		NotificationResults ecran = Robolectric.buildActivity(NotificationResults.class, resultats).setup().get();
		ViewGroup contenu = (ViewGroup) ecran.findViewById(android.R.id.content);
		assertEquals("Match ce soir", ((TextView) contenu.getChildAt(0)).getText().toString());

		// Un utilisateur qui revient : le lanceur ouvre l'écran principal.
		app.getSharedPreferences(Initiateur.PREFS_NAME, 0).edit().putString("user_id", UTILISATEUR).commit();
		Initiateur lanceur = Robolectric.buildActivity(Initiateur.class).setup().get();
		// The launcher's next started activity is the intent used to build the main screen, so the
		// main activity runs as the launcher would start it.
		ActivityController<CGBrazzaMainActivity> principal = Robolectric.buildActivity(CGBrazzaMainActivity.class,
				shadowOf(lanceur).getNextStartedActivity()).setup();
		// The `nanoTime` suffix makes the token unique per run, so a match cannot come from a
		// record left by an earlier run.
		String jeton = "jeton-" + System.nanoTime();
		recevoir(new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK).putExtra("registration_id", jeton));
		Attente.jusqua(() -> lire(APPAREIL).contains(jeton));
		// The token must appear as the `dtoken` field value, with no space around the colon.
		assertTrue(lire(APPAREIL).contains("\"dtoken\":\"" + jeton + "\""));

		// After the main activity is destroyed, no receiver may remain registered for
		// `ACTION_ON_REGISTERED`.
		principal.destroy();
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Constants.ACTION_ON_REGISTERED)).isEmpty());
	}

	@Test
	public void lesTypesUnEtDeuxOuvrentLesResultatsLesAutresLEcranPrincipalEtUneErreurSAffiche() throws Exception {
		ouvre("{\"notification_type\":1,\"id_event\":1}");
		Intent salon = ouvre("{\"notification_type\":2,\"id_room\":4}");
		// Type 2 also opens `NotificationResults` and passes `id_room` on as the string extra
		// `room_id`: 4 becomes "4".
		assertEquals(NotificationResults.class.getName(), salon.getComponent().getClassName());
		assertEquals("4", salon.getStringExtra("room_id"));
		Intent principal = ouvre("{\"notification_type\":3}");
		assertEquals(CGBrazzaMainActivity.class.getName(), principal.getComponent().getClassName());
		// Le lanceur n'a pas tourné : aucune session n'est active.
		Session.setActiveSession(null);
		// The main screen built from the type 3 intent still fills its third page with three
		// entries.
		CGBrazzaMainActivity ecran = Robolectric.buildActivity(CGBrazzaMainActivity.class, principal).setup().get();
		assertEquals(3, TimeLineTest.page(ecran, 2, R.id.listefluxprincipal).getAdapter().getCount());
		// A JSON array in place of an object, and a message with no `acme` extra at all, both end
		// on the main activity.
		assertEquals(CGBrazzaMainActivity.class.getName(), ouvre("[1]").getComponent().getClassName());
		assertEquals(CGBrazzaMainActivity.class.getName(), ouvre(null).getComponent().getClassName());

		// A registration callback with an error extra shows the error code unchanged in a toast.
		recevoir(new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK).putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("SERVICE_NOT_AVAILABLE", ShadowToast.getTextOfLatestToast());
	}
}
