/*
 * Starts PostService whenever a broadcast reaches this receiver; the intent's action is not
 * checked.
 */
package com.ixrivia.cgbrazza.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PostAlarmReceiver extends BroadcastReceiver {

	/**
	 * PostService builds its alarm PendingIntent from this action.
	 */
	public final static String  ACTION_REFRESH_POST_ALARM = "com.ixrivia.post.ACTION_REFRESH_POST_ALARM";
	
	 @Override 
	 
	 public void onReceive(Context context, Intent intent) 
     { 
           // Start the post service
		   Intent startIntent = new Intent(context, PostService.class); 
           context.startService(startIntent);
           
     }
}
