/*
 * Ends the quiz. It reads the final score from its arguments, shows it as an "n/10" toast, and
 * sets R.id.text_final to a message chosen by score band with the score appended. Its quit button
 * finishes the hosting activity. Nothing is forwarded from here.
 */
package com.ixrivia.cgbrazza.qcms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Qcm1_final extends Fragment implements OnClickListener{

	Bundle bundle;
	/**
	 * Stays 0 when no arguments are given, which selects the lowest message and shows no toast.
	 */
	int result=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.qcm1_final, null);
		bundle = this.getArguments();
		if (bundle != null) {
			// The score is read from "result10", as Qcm1_10 writes it; with no key it is 0 and gets the lowest message.
			result = bundle.getInt("result10");
			Toast.makeText(getActivity(),result+"/10",Toast.LENGTH_SHORT).show();
		}
		// The quit button closes the activity, leaving the quiz.
		Button btn= (Button)view.findViewById(R.id.quit);
	    btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
				
			}
		});
		
		TextView txt=(TextView)view.findViewById(R.id.text_final);
		// Bands: 0 to 3 share the lowest message, 4, 5 and 6 each get their own, 7 and 8 share
		// one, and 9 and 10 each have their own. Example: 8 gives "Bravo, bon résultats : 8/10".
		switch(result)
	    {
	    case 0:
	    	txt.setText("Tu aimes ton pays mais tu ne le connais pas du tout : "+ result+ "/10");
	    	break;
	    case 1:
	    	txt.setText("Tu aimes ton pays mais tu ne le connais pas du tout : "+ result+ "/10");
	    	break;
	    case 2:
	    	txt.setText("Tu aimes ton pays mais tu ne le connais pas du tout : "+ result+ "/10");
	    	break;
	    case 3:
	    	txt.setText("Tu aimes ton pays mais tu ne le connais pas du tout : "+ result+ "/10");
	    	break;
	    case 4:
	    	txt.setText("Tu as presque la moyenne : "+ result+ "/10");
	    	break;
	    case 5:
	    	txt.setText("Tu as juste la moyenne : "+ result+ "/10");
	    	break;
	    case 6:
	    	txt.setText("Résultats corrects : "+ result+ "/10");
	    	break;
	    case 7:
	    	txt.setText("Bravo, bon résultats : "+ result+ "/10");
	    	break;
	    case 8:
	    	txt.setText("Bravo, bon résultats : "+ result+ "/10");
	    	break;
	    case 9:
	    	txt.setText("Excellent presque parfait : "+ result+ "/10");
	    	break;
	    case 10:
	    	txt.setText("Parfait non seulement tu aimes ton pays mais tu le connais parfaitement : "+ result+ "/10");
	    	break;
    	// Scores outside 0 to 10 match no case, so text_final keeps whatever text the layout gives
    	// it.
    	default:
    		break;
	    }
	    return view;
	}

	@Override
	public void onClick(View v) {
		
	}

}
