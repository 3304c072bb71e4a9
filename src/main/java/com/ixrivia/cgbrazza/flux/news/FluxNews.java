/*
 * Hosts the three news pages (Congo, International, Sport) in a ViewPager, like Meteo. The up
 * arrow returns to CGBrazzaMainActivity, and the options menu opens the list of news websites.
 */
package com.ixrivia.cgbrazza.flux.news;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

import java.util.Locale;

public class FluxNews extends FragmentActivity {

	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fluxnews);

		ActionBar myBar = getActionBar();
		myBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_action_bar));
		myBar.setDisplayHomeAsUpEnabled(true);

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.news, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			Intent myIntent = new Intent(getApplicationContext(), CGBrazzaMainActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
			break;
		case R.id.sites:
			startActivity(new Intent(this, Sitesweb.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		/** The array index is the page position, in the order of the titles below. */
		private final Fragment[] fragments = { new Congo(), new International(), new Sport() };

		public SectionsPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.FRANCE;
			switch (position) {
			case 0:
				return getString(R.string.title_congo).toUpperCase(l);
			case 1:
				return getString(R.string.title_international).toUpperCase(l);
			case 2:
				return getString(R.string.title_sport).toUpperCase(l);
			}
			return null;
		}
	}
}
