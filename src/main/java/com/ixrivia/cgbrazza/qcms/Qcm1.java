/*
 * First quiz question as a fragment. The Previous button finishes the host activity. Next reads
 * the checked radio button, adds a point when it is q1_one, then replaces R.id.container with a
 * new Qcm1_2 whose arguments carry the score. With nothing checked, a toast asks for a choice and
 * the page stays.
 */
package com.ixrivia.cgbrazza.qcms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixrivia.artemis.R;

/**
 * Première question du quiz : le score part d'ici et passe à Qcm1_2 sous la clé "result".
 */
public class Qcm1 extends Fragment implements View.OnClickListener {

	/**
	 * Running score; for a single Next it is passed on as 1 when q1_one is checked and 0
	 * otherwise.
	 */
	int result = 0;
	Bundle bundle = new Bundle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.qcm1_1, null);

		final RadioGroup groupRadio = (RadioGroup) view.findViewById(R.id.check_boxs);

		// Go Back
		Button btn_preview = (Button) view.findViewById(R.id.before);

		btn_preview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getActivity().finish();
			}
		});

		// Go to 2
		Button btn_next = (Button) view.findViewById(R.id.next);

		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Fragment fragment = new Qcm1_2();

				// getCheckedRadioButtonId returns -1 when no button in the group is checked, which
				// is the -1 case below.
				switch (groupRadio.getCheckedRadioButtonId()) {
				case R.id.q1_one:
					result++;
					bundle.putInt("result", result);
					fragment.setArguments(bundle);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;

				case -1:
					Toast.makeText(getActivity(), "Faîtes un choix", Toast.LENGTH_SHORT).show();
					break;

				// Any other checked answer passes the score on unchanged.
				default:
					bundle.putInt("result", result);
					fragment.setArguments(bundle);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;

				}

			}
		});

		return view;
	}

	public void onClick(View v) {

	}

}
