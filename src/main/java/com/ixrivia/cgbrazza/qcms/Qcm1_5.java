/*
 * Shows one quiz question and carries a running score from one question fragment to the next. The
 * score arrives under "result4" in the fragment's arguments and is shown as an "n/10" toast. When
 * the next button is pressed, the score goes back into that same Bundle under "result5", one
 * higher only if q1_three is checked. Qcm1_6 then replaces this fragment in R.id.container.
 */
package com.ixrivia.cgbrazza.qcms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Qcm1_5 extends Fragment implements OnClickListener{

	/**
	 * Arguments Bundle from the previous question, reused and forwarded as is, so it keeps
	 * collecting one score key per question.
	 */
	Bundle bundle;
	int result=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qcm1_5, null);
		bundle = this.getArguments();
		// With no arguments the score stays 0 and no toast appears, but the next button still
		// writes into this field, so arguments must be set before this fragment is shown.
		if (bundle != null) {
			result = bundle.getInt("result4");
			Toast.makeText(getActivity(),result+"/10",Toast.LENGTH_SHORT).show();
		}
		
        final RadioGroup groupRadio= (RadioGroup)view.findViewById(R.id.check_boxs);
        
		// Finishes the whole hosting activity rather than stepping back a single question.
		Button btn_preview = (Button) view.findViewById(R.id.before);
        btn_preview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
				
			}
		});
		
		 Button btn_next = (Button) view.findViewById(R.id.next);
	        btn_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Fragment fragment = new Qcm1_6();
					switch(groupRadio.getCheckedRadioButtonId())
					{
					// getCheckedRadioButtonId returns -1 when nothing is picked, so the user is
					// prompted and stays here; the Qcm1_6 built above is dropped.
					case -1:
						Toast.makeText(getActivity(),"Faîtes un choix",Toast.LENGTH_SHORT).show();
						break;
					// Example: arriving with 3, picking q1_three sends 4 under "result5", while
					// any other option sends 3.
					case R.id.q1_three:
						result=result+1;
						bundle.putInt("result5", result);
						fragment.setArguments(bundle);
						// Insert the fragment by replacing any existing fragment
						getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, fragment).commit();
						break;
						
					default :
						bundle.putInt("result5", result);
						fragment.setArguments(bundle);
						// Insert the fragment by replacing any existing fragment
						getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, fragment).commit();
						break;
					}
					
				}
			});
		
		return view;
	}

	@Override
	public void onClick(View v) {
		
	}

}
