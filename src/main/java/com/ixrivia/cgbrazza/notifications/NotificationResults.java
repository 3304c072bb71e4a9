/*
 * Builds its whole screen as a single TextView in code; it reads only "message", not the id_event
 * or room_id extras that GCMIntentService also puts.
 */
package com.ixrivia.cgbrazza.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Ouverte depuis une notification : affiche son message (extra "message").
 */
public class NotificationResults extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText(getIntent().getStringExtra("message"));
		setContentView(message);
	}
}
