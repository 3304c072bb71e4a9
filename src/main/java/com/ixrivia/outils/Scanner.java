/*
 * Asks an installed barcode app to scan a code and shows the result. Without such an app a toast
 * says so.
 */
package com.ixrivia.outils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Scanner extends Fragment {

	/**
	 * Intent action a scanning app answers; when no installed app handles it,
	 * startActivityForResult throws ActivityNotFoundException, which is caught below.
	 */
	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	/**
	 * Request code checked in onActivityResult to recognise the scan's reply.
	 */
	static final int REQUEST_SCAN = 0;

	TextView produit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scanner, null);
		produit = (TextView) view.findViewById(R.id.produit);
		view.findViewById(R.id.lancer_scan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Called on the fragment, not the activity, so the reply comes back to this
					// fragment's onActivityResult.
					startActivityForResult(new Intent(ACTION_SCAN), REQUEST_SCAN);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), "Aucune application de scan installée", Toast.LENGTH_LONG).show();
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan returns a code other than RESULT_OK and leaves the shown text
		// unchanged.
		if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
			// The scanning app returns the decoded text in the SCAN_RESULT extra.
			produit.setText(data.getStringExtra("SCAN_RESULT"));
		}
	}
}
