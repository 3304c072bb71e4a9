/*
 * Receives push events from the GCM base service and turns each incoming message into a status-bar
 * notification. onMessage reads the "message" and "acme" extras and passes them to
 * prepareNotification. prepareNotification parses "acme" as JSON to choose which activity the
 * notification opens and which extras it carries. A new registration id is rebroadcast under
 * Constants.ACTION_ON_REGISTERED, unregistration is only logged, and errors are shown in a toast.
 */
package com.ixrivia.cgbrazza.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chaque message reçu est traité dans cette classe.</br>
 * </p>
 * En substance, on traite une notification selon le type de contenu reçu.</br>
 * </p>
 * Le JSON est formaté comme suit :
 * <p>
 * </p>
 * <ul>
 * <li>"message" : "ceci est un essai"</li>
 * <li>"acme" : "{"notification_type" : 1, "id_event" : 1}"</li>
 * </ul>
 */
public class GCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onRegistered(Context context, String regId) {
		// Listeners for ACTION_ON_REGISTERED read the id from the FIELD_REGISTRATION_ID extra;
		// nothing is stored in this class.
		Intent registrationIntent = new Intent(Constants.ACTION_ON_REGISTERED);
		registrationIntent.putExtra(Constants.FIELD_REGISTRATION_ID, regId);
		context.sendBroadcast(registrationIntent);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		Log.i(Constants.TAG, "onUnregistered: " + regId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// 1 - si notif présente : getstringextra pour acme & message
		// 2 - sinon getstringextra pour message
		String msg = intent.getStringExtra("message");
		Log.i("acme", String.valueOf(intent.getExtras().getString("acme")));
		Log.i("message", String.valueOf(intent.getExtras().getString("message")));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// A missing "acme" extra becomes an empty string, so prepareNotification skips JSON
		// parsing and opens the main activity.
		if (intent.getExtras().getString("acme") != null) {

			Notification notification = prepareNotification(context, msg, intent.getExtras().getString("acme"));
			// Both branches use the same id, R.id.notification_id, so a new message replaces the
			// notification still showing instead of adding a second one.
			manager.notify(R.id.notification_id, notification);
		} else {
			Notification notification = prepareNotification(context, msg, "");
			manager.notify(R.id.notification_id, notification);
		}

	}

	private Notification prepareNotification(Context ctx, String message, String acme) {
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.ic_launcher, message, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = null;
		try {
			if (!acme.equalsIgnoreCase("")) {

				Log.i("acme", acme);
				// Only the first character picks the parser: "{" means an object routed by
				// notification_type, and "[" means an array that opens the main activity. Example:
				// {"notification_type":2,"id_room":5} opens NotificationResults with room_id "5".
				if (acme.substring(0, 1).equalsIgnoreCase("{")) {
					JSONObject jacme = new JSONObject(acme);
					Log.i("json Notification", jacme.toString(2));
					// optString returns "" for a missing key, so an object with no or another
					// notification_type leaves the intent null and the default below applies.
					if (jacme.optString("notification_type").equalsIgnoreCase("1")) {
						String id_event = jacme.optString("id_event");
						notificationIntent = new Intent(ctx, NotificationResults.class);
						notificationIntent.putExtra("id_event", id_event);
					} else if (jacme.optString("notification_type").equalsIgnoreCase("2")) {
						String id_room = jacme.optString("id_room");
						notificationIntent = new Intent(ctx, NotificationResults.class);
						notificationIntent.putExtra("room_id", id_room);
					}

				} else if (acme.substring(0, 1).equalsIgnoreCase("[")) {

					JSONArray jacme = new JSONArray(acme);
					if (jacme != null) {
						notificationIntent = new Intent(ctx, CGBrazzaMainActivity.class);

					} else {
						// Affiche simplement l'activité principale
						notificationIntent = new Intent(ctx, CGBrazzaMainActivity.class);
					}

				}

			}
		} catch (JSONException e) {
			// Malformed JSON is only printed; the intent is then still null and falls back to the
			// main activity.
			e.printStackTrace();
		}

		// Par défaut, affiche l'activité principale
		if (notificationIntent == null) {
			notificationIntent = new Intent(ctx, CGBrazzaMainActivity.class);
		}

		if (message != null) {
			notificationIntent.putExtra("message", message);
		} else {
			notificationIntent.putExtra("message", "");
		}
		// Before Honeycomb the opened activity is kept out of history and recents; from Honeycomb
		// on it starts in a new task, clearing any task it would join.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		} else {
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
		// extras with the latest message.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		String title = ctx.getString(R.string.app_name);
		notification.setLatestEventInfo(ctx, title, message, contentIntent);
		return notification;
	}

	@Override
	protected void onError(Context context, String errorId) {
		Toast.makeText(context, errorId, Toast.LENGTH_LONG).show();
	}

}
