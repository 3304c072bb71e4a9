/*
 * Shows the alertsoon layout as an untitled screen whose cancel button finishes the activity; the
 * activity's own onClick is empty, so only the anonymous listener acts.
 */
package com.ixrivia.cgbrazza.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.ixrivia.artemis.R;

public class AlertSoon extends Activity implements OnClickListener {

	Button cancel;
	
	 @Override
     protected void onCreate(Bundle savedInstanceState) 
	 {
        super.onCreate(savedInstanceState);    
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alertsoon);
        
        cancel = (Button) this.findViewById(R.id.cancelalert);
        
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
        
	 }



	@Override
	public void onClick(View v)
	{
		
	}
}
