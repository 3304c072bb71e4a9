/*
 * Stand-in for the Facebook SDK's Session (sign-in service). Nobody can sign in here: a session
 * never opens, and openActiveSession reports a failed login to its callback on the main thread.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Session {

	private static Session activeSession;

	public Session(Context context) {
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			final StatusCallback callback) {
		final Session session = new Session(activity);
		setActiveSession(session);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.call(session, SessionState.CLOSED_LOGIN_FAILED,
						new IllegalStateException("Connexion Facebook indisponible"));
			}
		});
		return session;
	}

	public boolean isOpened() {
		return false;
	}

	/** A session that never opened holds no token. */
	public String getAccessToken() {
		return null;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
