/*
 * Shows R.layout.profil as a fragment page: onCreateView inflates it with attachToRoot false, so
 * the fragment host attaches the view itself.
 */
package com.ixrivia.authentification;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivia.artemis.R;

public class Profil extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.profil, container, false);
	}
}
