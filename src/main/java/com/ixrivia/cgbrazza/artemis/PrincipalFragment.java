/*
 * Builds the home screen from four tappable images and turns each tap into the launch of a
 * separate activity. onCreateView inflates the layout and registers the fragment itself as the
 * click listener of all four images. Every tap therefore lands in onClick, which picks the target
 * activity from the clicked view's id.
 */
package com.ixrivia.cgbrazza.artemis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.flux.news.FluxNews;
import com.ixrivia.cgbrazza.maps.MapPrincipale;
import com.ixrivia.cgbrazza.meteo.Meteo;
import com.ixrivia.cgbrazza.qcms.InterfaceQcm;

public class PrincipalFragment extends Fragment implements View.OnClickListener {
      public static final String PREFS_NAME = "CGBrazzaPrefsFile";
      SharedPreferences preferences;
     
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
            
            // Inflating with a null root leaves the view unattached, and the fragment framework
            // adds the returned view to its container.
            View view = inflater.inflate(R.layout.principal_content, null);
            ImageView news = (ImageView) view.findViewById(R.id.news);
            ImageView weather = (ImageView) view.findViewById(R.id.weather);
            ImageView mesMaps = (ImageView) view.findViewById(R.id.carte);
            ImageView qcms = (ImageView) view.findViewById(R.id.qcm);
            
            // All four images share this one listener, so onClick has to tell them apart by view
            // id.
            qcms.setOnClickListener(this);
            weather.setOnClickListener(this);
            mesMaps.setOnClickListener(this);
            news.setOnClickListener(this);

            return view;
      }

      @Override
      public void onClick(View v) {
            // Each recognized id builds an explicit intent for one activity and starts it from the
            // hosting activity. An id other than the four listed falls through to default and does
            // nothing.
            switch (v.getId()) {
            case R.id.news:
                  Intent intent = new Intent(getActivity(),
                              FluxNews.class);
                  startActivity(intent);
                  break;

            case R.id.weather:
                  Intent intent2 = new Intent(getActivity(),
                              Meteo.class);
                  startActivity(intent2);
                  break;

            case R.id.carte:
                  Intent intent3 = new Intent(getActivity(),
                              MapPrincipale.class);
                  startActivity(intent3);
                  break;

            case R.id.qcm:
                  Intent intent4 = new Intent(getActivity(),
                              InterfaceQcm.class);
                  startActivity(intent4);
                  break;
            default:
                  break;
            }
      }
}
