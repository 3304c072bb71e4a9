/*
 * Reads the ambient temperature sensor, if the device has one, and shows a reading in a text view.
 * The sensor and listener are looked up in onCreate, the listener is registered in onResume and
 * removed in onPause, and every null check on thermometre covers devices without the sensor.
 */
package com.ixrivia.outils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivia.artemis.R;

public class Temperature extends Fragment {

	float valeur;
	TextView temperature;
	SensorManager manager;
	Sensor thermometre;
	SensorEventListener myListenerSensor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		manager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        thermometre = manager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        
        if(thermometre != null){
	         myListenerSensor = new SensorEventListener(){
	
				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
					
				}
	
				@Override
				public void onSensorChanged(SensorEvent event) {
					// Only the first value of an ambient temperature event is kept, which Android
					// reports in degrees Celsius.
					if(event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE){
						valeur = event.values[0];
						temperature.setText(valeur+" °C");
					}
				}};
        }
	}
	
	@Override
	public void onResume(){
		if(thermometre != null){
			manager.registerListener(myListenerSensor, thermometre, SensorManager.SENSOR_DELAY_NORMAL);
		}
		super.onResume();
	}
	
	@Override
	public void onPause(){
		if(thermometre != null){
			manager.unregisterListener(myListenerSensor);
		}
		super.onPause();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.thermometre, null);
		temperature = (TextView) view.findViewById(R.id.temperature);
		
		if(thermometre != null){
			// The label shows valeur now and is rewritten by each sensor event.
			temperature.setText(valeur+" °C");
		}else{
			Toast.makeText(getActivity(), "Votre appareil ne dispose pas de capteur de température", Toast.LENGTH_LONG).show();
		}
		
		return view;
	}
}
