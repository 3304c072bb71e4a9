/*
 * Builds the `Preferences` activity and checks that its first preference is a list with the
 * expected title and "Une fois par jour" as its third entry.
 */
package com.ixrivia.cgbrazza.utils;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;

import com.ixrivia.artemis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * `getPreferenceScreen` on `PreferenceActivity` is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Test
	public void laListeDesChoixSAffiche() {
		Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
		ListPreference liste = (ListPreference) activity.getPreferenceScreen().getPreference(0);
		assertEquals(activity.getString(R.string.title_list_preference), liste.getTitle());
		assertEquals("Une fois par jour", liste.getEntries()[2]);
	}
}
