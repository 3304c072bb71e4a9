package com.ixrivia.cgbrazza.maps;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrivia.artemis.R;

/**
 * Activity showing a hybrid map aimed at LAT_ODZALA/LONG_ODZALA, with one marker whose pop-up is
 * built by sites().
 */
public class MapTouristique extends FragmentActivity {
    private static final double  LAT_ODZALA = 1.320629; 
    private static final double  LONG_ODZALA = 14.845462; 
 private GoogleMap map;
 private static final int _ZOOM = 10;
 LatLng odzalaPosition;//position destination
 LatLng brazza;
 double lat, lon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.googlemaps);
        odzalaPosition = new LatLng(LAT_ODZALA, LONG_ODZALA);
        // map is null for each new instance, so this block runs once per onCreate. The map is set
        // up only if getMap() returned one.
        if(map == null)
        {
        	map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        	if(map != null)
        	{
        		map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        		map.setMyLocationEnabled(true);
        		map.setTrafficEnabled(true);
        		// The zoom is set at once and the move to the position is animated: a second
        		// animation would cancel the first.
        		map.moveCamera(CameraUpdateFactory.zoomTo(_ZOOM));
        		map.animateCamera(CameraUpdateFactory.newLatLng(odzalaPosition));
        	}
        }
        // Without a map (map services unavailable) there is nothing to place.
        if (map == null) {
        	return;
        }
        // The info window adapter has to be registered before showInfoWindow below, or the
        // marker opens the default window instead of pop_travaux.
        sites();
		MarkerOptions m1 = new MarkerOptions();
		m1.position(odzalaPosition);
		map.animateCamera(CameraUpdateFactory.newLatLng(odzalaPosition));
		Marker mark = map.addMarker(m1);
		mark.showInfoWindow();
			
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.maps, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) { 
        default:
            return super.onOptionsItemSelected(item); 
        }
    }
    
    /**
     * Registers the pop-up for every marker on this map. getInfoWindow returning null keeps the
     * default frame, and getInfoContents supplies only the inner view, inflated again each time
     * the window is shown.
     */
    public void sites()
   	{
       	//affichage du pop-up
   		   GoogleMap.InfoWindowAdapter myWindow = new GoogleMap.InfoWindowAdapter() {

   	    @Override
   	    public View getInfoWindow(Marker marker) {
   	        return null;
   	    }

   	    @Override
   	    public View getInfoContents(Marker marker)   {
   	        View v = RelativeLayout.inflate(getApplicationContext(), R.layout.pop_travaux, null);
   	        
   	    	   ImageView img = (ImageView) v.findViewById(R.id.monImage);
   	    	   img.setBackgroundResource(R.drawable.siege);
   	        
   	        // Get the title
   	        TextView title = (TextView) v.findViewById(R.id.title);
   	        title.setText("Parc National Odzala-Kokoua");
   	        
   	     // Get the theme
   	        TextView content1 = (TextView) v.findViewById(R.id.content1);
   	        content1.setText("Th\u00e8me : Faune et Flore");
   	        
   	       // Get the description
   	        TextView content2 = (TextView) v.findViewById(R.id.content2);
   	        content2.setText(getResources().getString(R.string.description_rn1));
   	        // Each time the pop-up is drawn, the marker is also moved back to odzalaPosition,
   	        // titled and made visible.
   	        marker.setPosition(odzalaPosition);//position destination
   			marker.setTitle("Parc naturel");
   			marker.setVisible(true);//visible true
   	        return v;
   	    }
   	};
   	map.setInfoWindowAdapter(myWindow);
    
   	}
}
