/*
 * Part of the Robolectric host: its Toast shadow throws on a toast whose text is null, where a phone
 * shows an empty toast at the manifest's target (25; from target 30, show() throws). This shadow
 * makes such a toast empty, as on that phone. Registered for every run in robolectric.properties.
 */
package com.ixrivia;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ToastSansTexte extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		return ShadowToast.makeText(context, text == null ? "" : text, duration);
	}
}
