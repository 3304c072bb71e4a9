/*
 * Hosts the tool fragments in a swipeable ViewPager under a styled action bar, and sends the
 * action bar's Up button back to CGBrazzaMainActivity. The pager adapter builds all eight tool
 * fragments once and serves them by position, with titles taken from string resources.
 */
package com.ixrivia.outils;

import android.annotation.SuppressLint;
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

public class Outils extends FragmentActivity{

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	ActionBar myBar;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.outils);

		// The action bar, pager adapter and Up button are set up only on Honeycomb and later; on
		// older versions the pager has no adapter and shows no pages.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){

			ActionBar myBar = getActionBar();
			myBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_action_bar));

			mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
			mViewPager = (ViewPager) findViewById(R.id.pager);
			mViewPager.setAdapter(mSectionsPagerAdapter);

			if(myBar!=null){
				myBar.setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			Intent myIntent = new Intent(getApplicationContext(),
					CGBrazzaMainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes activities stacked above an existing main activity
			// instead of piling a new copy on top; the call then still falls through to the
			// superclass.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			startActivity(myIntent);
		}
		return super.onOptionsItemSelected(item);
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter{

		private Fragment[] fragments;

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
			// The array index is the page position, so this order must stay in step with
			// titre_outil_0 to titre_outil_7 in getPageTitle.
			fragments = new Fragment[]{new Explorateur(), new Calculatrice(), new ListeCourses(), new Scanner(), new Miroir(), new Boussole(), new Horoscope(), new Temperature()};
		}

		@Override
		public Fragment getItem(int i) {
			return fragments[i];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are upper-cased with French locale rules; a position outside 0 to 7 gets no
			// title.
			Locale l = Locale.FRANCE;
			switch (position) {
			case 0:
				return getString(R.string.titre_outil_0).toUpperCase(l);
			case 1:
				return getString(R.string.titre_outil_1).toUpperCase(l);
			case 2:
				return getString(R.string.titre_outil_2).toUpperCase(l);
			case 3:
				return getString(R.string.titre_outil_3).toUpperCase(l);
			case 4:
				return getString(R.string.titre_outil_4).toUpperCase(l);
			case 5:
				return getString(R.string.titre_outil_5).toUpperCase(l);
			case 6:
				return getString(R.string.titre_outil_6).toUpperCase(l);
			case 7:
				return getString(R.string.titre_outil_7).toUpperCase(l);
			}
			return null;
		}
	}

}
