/*
 * Shared string keys for the push code: log tag, intent extra names, and the broadcast action used
 * to announce a new registration id.
 */
package com.ixrivia.cgbrazza.notifications;

public abstract class Constants {

	public static final String SERVER_URL = "https://preprod.api.pushbackend.example";

	public static final String SENDER_ID = "YOUR_SENDER_ID";

	public static final String TAG = "whoin";

	public static final String FIELD_REGISTRATION_ID = "registration_id";

	public static final String FIELD_MESSAGE = "msg";

	public static final String ACTION_ON_REGISTERED = "com.retd.gcm.ON_REGISTERED";
}
