package com.ixrivia.cgbrazza.utils;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@SuppressWarnings("deprecation")
	@Test
	public void laListeDesChoixSEnregistre() {
		Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
		ListPreference liste = (ListPreference) activity.getPreferenceScreen().getPreference(0);
		assertEquals(activity.getString(R.string.title_list_preference), liste.getTitle());
		assertEquals("Une fois par jour", liste.getEntries()[2]);
		liste.setValueIndex(2);
		assertEquals("1440", PreferenceManager.getDefaultSharedPreferences(activity).getString(liste.getKey(), null));
	}
}
