/*
 * Hosts one institution fragment inside the container layout, chosen by the integer extra
 * "fragment" of the launching Intent. onCreate reads the number and places the matching fragment
 * in R.id.container through a replace transaction; the values 0 to 13 each pick a different
 * fragment.
 */
package com.ixrivia.cgbrazza.institutions;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixrivia.artemis.R;

public class InstitutionsContainer extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.containerfragment);
		// A missing extra yields 0, so a plain launch shows Hymne; a value outside 0 to 13 reaches
		// default, commits nothing and leaves the container empty.
		int number=getIntent().getIntExtra("fragment", 0);
		switch (number) {
		case 0:
			// replace takes out any fragment already in the container before adding the new one,
			// so only one institution shows at a time.
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Hymne()).commit();
		
				
			break;
		case 1:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Cabinet()).commit();
					
			break;
			
		case 2:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Gouvernement()).commit();
			break;
			
		case 3:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Assemblee()).commit();
			break;

		case 4:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Senat()).commit();
			break;

		case 5:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new CourSupreme()).commit();
			break;
			
		case 6:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new CoursConstitutionnelle()).commit();
			break;
			
		case 7:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new HauteCour()).commit();
			break;

		case 8:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConseilEcoSoc()).commit();
			break;
			
		case 9:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConseilSupLib()).commit();
			break;

		case 10:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Mediateur()).commit();
			break;

		case 11:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommissionDroits()).commit();
			break;

		case 12:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new CourComptes()).commit();
			break;

		case 13:
			getSupportFragmentManager().beginTransaction().replace(R.id.container, new Ambassades()).commit();
			break;

		default:
			break;
		}
	}

	
}
