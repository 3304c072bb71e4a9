/*
 * Hosts a swipeable set of ten weather pages, one fragment per city, inside a ViewPager. On API 11
 * and later, onCreate styles the action bar, wires SectionsPagerAdapter into the pager and enables
 * the up arrow. Pressing the up arrow returns to CGBrazzaMainActivity. The adapter serves a fixed
 * array of fragments by position and gives each page an upper-cased French title from string
 * resources.
 */
package com.ixrivia.cgbrazza.meteo;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

import java.util.Locale;

public class Meteo extends FragmentActivity {

	SectionsPagerAdapter mSectionsPagerAdapter;
	
	ViewPager mViewPager;
	
	ActionBar myBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.meteo);

        // The action bar, the pager adapter and the up arrow are all set up inside this check, so
        // below API 11 the pager receives no adapter.
        if(Build.VERSION.SDK_INT >= 11) {

            ActionBar myBar = getActionBar();

            myBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_action_bar));

            // The support fragment manager is required because the page fragments are
            // support-library Fragments.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.pager);

            mViewPager.setAdapter(mSectionsPagerAdapter);

            if(myBar != null) {
                myBar.setDisplayHomeAsUpEnabled(true);
            }
        }
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                Intent myIntent = new Intent(getApplicationContext(), CGBrazzaMainActivity.class);
                // If CGBrazzaMainActivity is already in the task, CLEAR_TOP finishes the
                // activities above it and brings it forward instead of stacking a second copy.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                break;

        }
        // Reached for every item, including home after starting the main activity.
        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Created once per adapter instance; an array index is the page position, and this order
         * must match the titre_meteo_N order in getPageTitle.
         */
        private final Fragment[] fragments = {new Brazza(), new PointeNoire(), new Dolisie(), new Owando(), new Impfondo(), new Sibiti(), new Kinkala(), new Djambala(), new Madingou(), new Ouesso()};

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Must equal the length of fragments, or getItem would index past the array.
            return 10;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Upper-casing with the French locale keeps accented letters correct, e.g. "é" becomes
            // "É".
            Locale l = Locale.FRANCE;
            switch (position) {
                case 0:
                    return getString(R.string.titre_meteo_1).toUpperCase(l);
                case 1:
                    return getString(R.string.titre_meteo_2).toUpperCase(l);
                case 2:
                    return getString(R.string.titre_meteo_3).toUpperCase(l);
                case 3:
                    return getString(R.string.titre_meteo_4).toUpperCase(l);
                case 4:
                    return getString(R.string.titre_meteo_5).toUpperCase(l);
                case 5:
                    return getString(R.string.titre_meteo_6).toUpperCase(l);
                case 6:
                    return getString(R.string.titre_meteo_7).toUpperCase(l);
                case 7:
                    return getString(R.string.titre_meteo_8).toUpperCase(l);
                case 8:
                    return getString(R.string.titre_meteo_9).toUpperCase(l);
                case 9:
                    return getString(R.string.titre_meteo_10).toUpperCase(l);
            }
            // Only positions 0 to 9 have titles; any other position gets null.
            return null;
        }
    }

}
