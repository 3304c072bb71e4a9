package com.ixrivia.cgbrazza.qcms;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixrivia.artemis.R;

/**
 * Hosts the quiz; every question fragment replaces the previous one in R.id.container.
 */
public class QcmContainer extends FragmentActivity {
    
    @Override
    protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    setContentView(R.layout.containerfragment);
    // Replace rather than add, so recreating the activity does not stack a second Qcm1 over the
    // first.
    getSupportFragmentManager()
	.beginTransaction()
	.replace(R.id.container,new Qcm1()).commit();
    }

}
