/*
 * Sends the refresh alarm broadcast, takes the `PostService` start intent the receiver produces,
 * and runs the service twice with it through `rafraichir`. `rafraichir` checks that the last
 * broadcast is `POSTS_REFRESHED` and returns the number of rows in `PostsProvider`. The first run
 * stores three posts, posts the new-post notification and schedules an alarm. The second run
 * leaves three rows and posts no notification.
 */
package com.ixrivia.cgbrazza.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.facebook.Session;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private int rafraichir(Intent demarrage) {
		Robolectric.buildIntentService(PostService.class, demarrage).create().handleIntent();
		List<Intent> diffusions = shadowOf(app).getBroadcastIntents();
		// Only the last broadcast is checked, because those from the earlier run stay in the
		// shadow's list.
		assertEquals(PostService.POSTS_REFRESHED, diffusions.get(diffusions.size() - 1).getAction());
		try (Cursor posts = app.getContentResolver().query(PostsProvider.CONTENT_URI, null, null, null, null)) {
			// Row count after the run; the cursor is closed by try-with-resources.
			return posts.getCount();
		}
	}

	@Test
	public void lAlarmeAjouteLesNouveauxPostsDuFilEtLeSignaleUneSeuleFois() {
		// An active session is set before the alarm fires.
		Session.setActiveSession(new Session(app));
		app.sendBroadcast(new Intent(PostAlarmReceiver.ACTION_REFRESH_POST_ALARM));
		// Draining the looper delivers the broadcast, whose receiver starts the service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent demarrage = shadowOf(app).getNextStartedService();
		assertEquals(PostService.class.getName(), demarrage.getComponent().getClassName());

		assertEquals(3, rafraichir(demarrage));
		Notification nouveau = shadowOf(notifications).getNotification(PostService.NOTIFICATION_ID);
		assertEquals(PostService.TITLE_NOTIFICATION, nouveau.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(PostService.NEW_POST_FOUND, nouveau.extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

		// Clearing the notifications lets the second run's lack of one be seen.
		notifications.cancelAll();
		// The same feed stored again leaves three rows, not six.
		assertEquals(3, rafraichir(demarrage));
		assertNull(shadowOf(notifications).getNotification(PostService.NOTIFICATION_ID));
	}
}
