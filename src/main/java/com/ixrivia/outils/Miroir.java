/*
 * Shows the front camera's preview, like a mirror. The camera is opened in onResume and released
 * in onPause; a device without a front camera gets a toast.
 */
package com.ixrivia.outils;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixrivia.artemis.R;

import java.io.IOException;

/**
 * The class uses the old android.hardware.Camera API throughout, hence the class-wide suppression.
 */
@SuppressWarnings("deprecation")
public class Miroir extends Fragment implements SurfaceHolder.Callback {

	Camera camera;
	SurfaceView surface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.miroir, null);
		// The SurfaceView is built in code and added to the preview frame; its callback, this
		// fragment, starts the preview once the surface exists.
		surface = new SurfaceView(getActivity());
		surface.getHolder().addCallback(this);
		((FrameLayout) view.findViewById(R.id.preview)).addView(surface);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		int face = cameraFrontale();
		if (face < 0) {
			Toast.makeText(getActivity(), "Votre appareil ne dispose pas de caméra frontale", Toast.LENGTH_LONG).show();
		} else {
			// Opening can throw if another app holds the camera; nothing here catches that.
			camera = Camera.open(face);
		}
	}

	@Override
	public void onPause() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			// Nulling after release stops surfaceCreated and a second onPause from using a
			// released camera.
			camera = null;
		}
		super.onPause();
	}

	/** The id of the first front-facing camera, or -1. */
	private int cameraFrontale() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Returns the first front camera in id order, e.g. 0 back and 1 front gives 1; -1 makes
		// onResume show the toast.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If no camera is open when the surface appears, no preview starts, and no other shown
		// method calls startPreview.
		if (camera != null) {
			try {
				// setPreviewDisplay has to come before startPreview so the frames go to this
				// surface.
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
