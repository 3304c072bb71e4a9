/*
 * Builds a four-tab screen in which each tab shows a child fragment, which the tab host creates
 * from the class passed to addTab. The host itself is the fragment's view, and tab contents are
 * placed in the realcontent container through the child fragment manager.
 */
package com.ixrivia.cg.direct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivia.artemis.R;
import com.ixrivia.authentification.Profil;

public class CGDirectFragment extends Fragment{
	Fragment timeLine = new TimeLine();
	Fragment articles = new Articles();
	Fragment membres = new Membres();
	Fragment evenements = new Evenements();

	private FragmentTabHost mTabHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mTabHost = new FragmentTabHost(getActivity());
        // setup must run before any addTab, since it binds the host to the child fragment manager
        // and the container id.
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realcontent);
        mTabHost.addTab(mTabHost.newTabSpec("time line").setIndicator("Time Line").setContent(android.R.id.tabcontent),
        		TimeLine.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("articles").setIndicator("Articles").setContent(android.R.id.tabcontent)
        		,Articles.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("membres").setIndicator("Membres")
        		,Profil.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("mouvance").setIndicator("Mouvance").setContent(android.R.id.tabcontent)
        		,Evenements.class, null);
        return mTabHost;
	}

}
