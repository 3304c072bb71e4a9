/*
 * Third quiz question, a two-answer question read from individual radio buttons instead of one
 * RadioGroup id. It reads the score from "result2" and adds a point only when both q1_three and
 * q1_seven are checked. It then moves on to Qcm1_4 with the score under "result3". There is no
 * "make a choice" check, so tapping next always advances.
 */
package com.ixrivia.cgbrazza.qcms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Qcm1_3 extends Fragment implements View.OnClickListener {
	int result = 0;
	Bundle bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.qcm1_3, null);

		// here is got the result
		bundle = this.getArguments();
		if (bundle != null) {
			result = bundle.getInt("result2");

			// The score toast appears only when arguments were passed.
			Toast.makeText(getActivity(), result + "/10", Toast.LENGTH_SHORT).show();
		}

		// Define choice here
		final RadioButton choice_1 = (RadioButton) view.findViewById(R.id.q1_three);
		final RadioButton choice_2 = (RadioButton) view.findViewById(R.id.q1_seven);
		final RadioButton dontChoice_1 = (RadioButton) view.findViewById(R.id.q1_one);
		final RadioButton dontChoice_2 = (RadioButton) view.findViewById(R.id.q1_two);
		final RadioButton dontChoice_3 = (RadioButton) view.findViewById(R.id.q1_four);
		final RadioButton dontChoice_4 = (RadioButton) view.findViewById(R.id.q1_five);
		final RadioButton dontChoice_5 = (RadioButton) view.findViewById(R.id.q1_six);

		// Go Back
		Button btn_preview = (Button) view.findViewById(R.id.before);

		btn_preview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getActivity().finish();
			}
		});

		// Go to 4
		Button btn_next = (Button) view.findViewById(R.id.next);

		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Fragment fragment = new Qcm1_4();

				// Example: result2 = 2 with both q1_three and q1_seven checked sends result3 = 3;
				// with only one of them checked, 2 is sent.
				if (choice_1.isChecked() && choice_2.isChecked()) {

					result++;
					// An empty Bundle is created when none was passed, so setArguments never
					// receives null.
					if (bundle != null) {
						bundle.putInt("result3", result);
					} else {
						bundle = new Bundle();
					}

					fragment.setArguments(bundle);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
				} else {
					if (bundle != null) {
						bundle.putInt("result3", result);
					} else {
						bundle = new Bundle();
					}

					bundle.putInt("result3", result);
					fragment.setArguments(bundle);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
				}
			}
		});

		return view;
	}

	public void onClick(View v) {

	}

}
