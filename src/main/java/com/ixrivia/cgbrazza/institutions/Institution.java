package com.ixrivia.cgbrazza.institutions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivia.artemis.R;

/**
 * La page d'une institution : son nom et une phrase qui la présente, dans la mise en page commune.
 */
public abstract class Institution extends Fragment {

	private final int nom;
	private final String presentation;

	protected Institution(int nom, String presentation) {
		this.nom = nom;
		this.presentation = presentation;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.text, container, false);
		((TextView) view.findViewById(R.id.titre)).setText(nom);
		((TextView) view.findViewById(R.id.description)).setText(presentation);
		return view;
	}
}
