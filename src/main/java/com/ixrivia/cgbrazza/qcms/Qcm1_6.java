/*
 * Presents one question in a chain of quiz fragments. It reads the running score from "result5"
 * and shows it as an "n/10" toast. The next button adds one only when q1_five is checked and
 * stores the total under "result6" in the same Bundle it received. It then attaches that Bundle to
 * a new Qcm1_7 and swaps it into R.id.container.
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

public class Qcm1_6 extends Fragment implements OnClickListener{

	/**
	 * The same Bundle instance travels forward from fragment to fragment, so the keys of earlier
	 * questions are still present.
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
		View view = inflater.inflate(R.layout.qcm1_6, null);
		bundle = this.getArguments();
		// Missing arguments leave the score at 0 and skip the toast; the next button assumes a
		// Bundle exists because it writes into it.
		if (bundle != null) {
			result = bundle.getInt("result5");
			Toast.makeText(getActivity(),result+"/10",Toast.LENGTH_SHORT).show();
		}
		
        final RadioGroup groupRadio= (RadioGroup)view.findViewById(R.id.check_boxs);
        
		Button btn_preview = (Button) view.findViewById(R.id.before);
        // Closes the activity, so every question of the chain is left at once.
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
					
					Fragment fragment = new Qcm1_7();
					switch(groupRadio.getCheckedRadioButtonId())
					{
					// -1 means no radio button is checked: nothing is scored and no fragment is
					// swapped in.
					case -1:
						Toast.makeText(getActivity(),"Faîtes un choix",Toast.LENGTH_SHORT).show();
						break;
					// Example: with 6 read from "result6"'s predecessor "result5", q1_five yields
					// 7; a wrong pick keeps 6.
					case R.id.q1_five:
						result=result+1;
						bundle.putInt("result6", result);
						// The replace is not added to the back stack, so the system back key does
						// not return to this question.
						fragment.setArguments(bundle);
						// Insert the fragment by replacing any existing fragment
						getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, fragment).commit();
						break;
						
					default :
						bundle.putInt("result6", result);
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
