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
    // Only on a first start: a recreated activity keeps its restored question.
    if (arg0 == null)
    getSupportFragmentManager()
	.beginTransaction()
	.replace(R.id.container,new Qcm1()).commit();
    }

}
