/*
 * Settings screen built from R.xml.preferences through
 * PreferenceActivity.addPreferencesFromResource, which is deprecated, hence the warning
 * suppression.
 */
package com.ixrivia.cgbrazza.utils;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ixrivia.artemis.R;

/**
 * Réglages de l'application, décrits dans R.xml.preferences.
 */
public class Preferences extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
