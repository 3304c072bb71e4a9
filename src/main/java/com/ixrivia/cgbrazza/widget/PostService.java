package com.ixrivia.cgbrazza.widget;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.facebook.Session;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.timeline.Post;

/**
 * IntentService whose work runs in onHandleIntent on a worker thread, after which the service
 * stops itself.
 */
public class PostService extends IntentService{


	Context context;
	public static String POSTS_REFRESHED = "com.ixrivia.post.POSTS_REFRESHED";
	public final static String  NEW_POST_FOUND = "Nouveau message reçu";
	public final static String  TITLE_NOTIFICATION = "New Message";
	public static final int      NOTIFICATION_ID   = 0x1;

	Session session;
	AlarmManager alarms; 
	PendingIntent alarmIntent;

	private NotificationCompat newPostNotification;


	@Override
	public void onCreate() 
	{
		super.onCreate();
		long firstTime = System.currentTimeMillis();
		context = getApplicationContext();
		alarms = (AlarmManager)getSystemService(ALARM_SERVICE);
		String ALARM_ACTION = PostAlarmReceiver.ACTION_REFRESH_POST_ALARM;
		Intent intentToFire = new Intent(ALARM_ACTION);
		// Request code 0 and flags 0 mean repeated calls return the same PendingIntent for this
		// action.
		alarmIntent = PendingIntent.getBroadcast(this, 0, intentToFire, 0);
	}





	/**
	 * The platform creates services through a no-argument constructor, so this one cannot be used
	 * by it.
	 */
	public PostService(String name)
	{
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
	}



	private void createNotification(long when, String data)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher); 

		String message = "This is data : " + data;

		NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

	}




	private class PostLookupTask extends AsyncTask<Void, Post, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// getString runs off the main thread here; any exception is only printed.
				getString(R.string.post_feed);
			}catch(Exception e){e.printStackTrace();}
			return null;
		}

	}

}
