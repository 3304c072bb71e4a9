/*
 * Stand-in for the Facebook SDK's Request (sign-in service). For an open session the "me" request
 * reads https://graph.facebook.com/me with the session's access token off the main thread and
 * answers on the main thread with that user; for a session that is null or not open, or when the
 * request fails, it answers with no user.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

public class Request {

	public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
		if (session == null || !session.isOpened()) {
			repondre(null, callback);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				repondre(me(session.getAccessToken()), callback);
			}
		}).start();
	}

	private static void repondre(final GraphUser user, final GraphUserCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(user, new Response());
			}
		});
	}

	private static GraphUser me(String accessToken) {
		try (InputStream in = new URL("https://graph.facebook.com/me?access_token="
				+ URLEncoder.encode(accessToken, "UTF-8")).openStream()) {
			JSONObject me = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			final String id = me.getString("id");
			final String firstName = me.getString("first_name");
			return new GraphUser() {
				@Override
				public String getId() {
					return id;
				}

				@Override
				public String getFirstName() {
					return firstName;
				}
			};
		} catch (Exception e) {
			return null;
		}
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
