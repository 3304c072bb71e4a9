/*
 * Refreshes stored posts from the page feed and keeps itself scheduled: each handled intent
 * re-arms a one-shot alarm thirty minutes ahead that broadcasts ACTION_REFRESH_POST_ALARM, which
 * PostAlarmReceiver turns back into a start of this service. The lookup runs in an AsyncTask that
 * the worker thread waits on; it fetches JSON, parses it with ParserTimeLine and inserts into
 * PostsProvider each post whose name and content pair is not yet stored, counting inserts in
 * nouveauxPosts. A positive count raises a notification.
 */
package com.ixrivia.cgbrazza.widget;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.facebook.Session;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.meteo.JsonParser;
import com.ixrivia.cgbrazza.timeline.ParserTimeLine;
import com.ixrivia.cgbrazza.timeline.Post;

import org.json.JSONObject;

public class PostService extends IntentService{


	/**
	 * Set to the application context in onCreate; used by the notification builder and
	 * ParserTimeLine.
	 */
	Context context;
	public static String POSTS_REFRESHED = "com.ixrivia.post.POSTS_REFRESHED";
	public final static String  NEW_POST_FOUND = "Nouveau message reçu";
	public final static String  TITLE_NOTIFICATION = "New Message";
	/**
	 * A fixed id, so each new notification replaces one still shown.
	 */
	public static final int      NOTIFICATION_ID   = 0x1;

	Session session;
	AlarmManager alarms; 
	PendingIntent alarmIntent;

	private NotificationCompat newPostNotification;
	/** Posts of the last lookup that were not yet in PostsProvider. */
	private int nouveauxPosts;


	@Override
	public void onCreate() 
	{
		super.onCreate();
		context = getApplicationContext();
		alarms = (AlarmManager)getSystemService(ALARM_SERVICE);
		Intent intentToFire = new Intent(PostAlarmReceiver.ACTION_REFRESH_POST_ALARM);
		alarmIntent = PendingIntent.getBroadcast(this, 0, intentToFire, 0);
	}





	/**
	 * The platform creates the service through this no-argument constructor.
	 */
	public PostService()
	{
		super("PostService");
	}

	public PostService(String name)
	{
		super(name);
	}

	/**
	 * Re-arms the alarm, adds the posts of the page feed that PostsProvider lacks, notifies when
	 * some were new, then broadcasts POSTS_REFRESHED.
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
		// The same PendingIntent is reused, so setting it replaces any pending alarm and only one
		// refresh stays scheduled; arming first means a failed lookup still schedules the next.
		alarms.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
		// Reset for each intent because the task adds to this shared field.
		nouveauxPosts = 0;
		// Exceptions from waiting are only printed; the count check and broadcast still run with
		// whatever count the task reached.
		try
		{
			// The service's worker thread waits for the lookup.
			new PostLookupTask().execute().get();
		}catch(Exception e){e.printStackTrace();}
		// Example: two posts inserted give a count of 2 and the subtext "This is data : 2".
		if (nouveauxPosts > 0)
		{
			createNotification(System.currentTimeMillis(), String.valueOf(nouveauxPosts));
		}
		sendBroadcast(new Intent(POSTS_REFRESHED));
	}



	/**
	 * The data string is shown in the notification's subtext after a fixed prefix.
	 */
	private void createNotification(long when, String data)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher); 

		String message = "This is data : " + data;

		NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(bitmap)
				.setWhen(when)
				.setTicker(NEW_POST_FOUND)
				.setContentTitle(TITLE_NOTIFICATION)
				.setContentText(NEW_POST_FOUND)
				.setSubText(message)
				.setAutoCancel(true)
				.build();
		notificationManager.notify(NOTIFICATION_ID, notification);
	}




	private class PostLookupTask extends AsyncTask<Void, Post, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				session = Session.getActiveSession();
				// The token is appended to the post_feed string resource to form the request URL.
				String token = session != null ? session.getAccessToken() : null;
				JSONObject json = new JsonParser().getJSONFromUrl(getString(R.string.post_feed) + token);
				// Without "feed" the lookup ends with nothing counted, since ParserTimeLine needs
				// that object.
				if (!json.has("feed"))
				{
					return null;
				}
				for (Post post : new ParserTimeLine(context, json).getLesPosts())
				{
					// A post counts as known when any row has the same title and content, passed
					// as selection arguments.
					Cursor c = getContentResolver().query(PostsProvider.CONTENT_URI, null,
							PostsProvider.KEY_TITRE_POST + "=? AND " + PostsProvider.KEY_CONTENT_POST + "=?",
							new String[] { post.getName(), post.getContent() }, null);
					// moveToFirst is false only when the query returned no row.
					boolean connu = c.moveToFirst();
					c.close();
					if (!connu)
					{
						ContentValues valeurs = new ContentValues();
						valeurs.put(PostsProvider.KEY_TITRE_POST, post.getName());
						valeurs.put(PostsProvider.KEY_URL_IMAGE_POST, post.getLink_image_post());
						valeurs.put(PostsProvider.KEY_CONTENT_POST, post.getContent());
						getContentResolver().insert(PostsProvider.CONTENT_URI, valeurs);
						// If the feed holds two posts with equal name and content, the second
						// query finds the row just inserted, so the pair is stored and counted
						// once.
						nouveauxPosts++;
					}
				}
			}catch(Exception e){e.printStackTrace();}
			// An exception stops the remaining posts but keeps rows already inserted and the count
			// so far.
			return null;
		}

	}

}
