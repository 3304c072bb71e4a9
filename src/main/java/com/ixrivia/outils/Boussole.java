/*
 * A compass: the heading from the accelerometer and the magnetic sensor, in degrees with its
 * cardinal point. The listener is registered in onResume and removed in onPause, as in Temperature;
 * a device without those sensors gets a toast.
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

/**
 * The fragment is its own SensorEventListener, so both sensors report to the same onSensorChanged,
 * which tells them apart by sensor type.
 */
public class Boussole extends Fragment implements SensorEventListener {

	SensorManager manager;
	Sensor accelerometre;
	Sensor magnetometre;
	/**
	 * Latest reading of each sensor; null until that sensor has reported once, and no heading is
	 * shown before both are set.
	 */
	float[] gravite;
	float[] champ;
	TextView compassView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		accelerometre = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometre = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.boussole, null);
		compassView = (TextView) view.findViewById(R.id.compassView);
		// Without either sensor the view still inflates, and onResume then registers nothing, so
		// the text stays as laid out.
		if (accelerometre == null || magnetometre == null) {
			Toast.makeText(getActivity(), "Votre appareil ne dispose pas de boussole", Toast.LENGTH_LONG).show();
		}
		return view;
	}

	@Override
	public void onResume() {
		if (accelerometre != null && magnetometre != null) {
			manager.registerListener(this, accelerometre, SensorManager.SENSOR_DELAY_UI);
			manager.registerListener(this, magnetometre, SensorManager.SENSOR_DELAY_UI);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// Removes this listener from every sensor at once; it also runs when nothing was
		// registered.
		manager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// clone keeps a copy because the framework may reuse the event's values array for
			// later events.
			gravite = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			champ = event.values.clone();
		}
		float[] rotation = new float[9];
		// getRotationMatrix returns false when the readings give no usable matrix, and the display
		// then keeps its last text.
		if (gravite != null && champ != null && SensorManager.getRotationMatrix(rotation, null, gravite, champ)) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(rotation, orientation);
			// orientation[0] is the azimuth in radians, from -π to π; adding 360 before the modulo
			// maps negatives into 0..359, e.g. -90° becomes 270.
			int cap = ((int) Math.round(Math.toDegrees(orientation[0])) + 360) % 360;
			compassView.setText(cap + "° " + getString(cardinal(cap)));
		}
	}

	/** The cardinal point of a heading: north from 315° to 45°, then east, south and west. */
	static int cardinal(int cap) {
		// For example, 44 is north, 45 east, 135 south and 225 west.
		if (cap >= 315 || cap < 45) {
			return R.string.cardinal_n;
		} else if (cap < 135) {
			return R.string.cardinal_e;
		} else if (cap < 225) {
			return R.string.cardinal_s;
		}
		return R.string.cardinal_o;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
