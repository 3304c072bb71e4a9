/*
 * Stand-in for Google Maps' Marker (map renderer): a marker's state; showInfoWindow asks the map's
 * InfoWindowAdapter for the window as the real map does.
 */
package com.google.android.gms.maps.model;

import android.view.View;

public final class Marker {

	/** The map side a marker needs: building its info window. */
	public interface Host {
		View showInfoWindow(Marker marker);
	}

	private final Host host;
	private LatLng position;
	private String title;
	private View infoWindow;

	public Marker(Host host, MarkerOptions options) {
		this.host = host;
		position = options.getPosition();
		title = options.getTitle();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	/** Nothing is drawn here: a marker has nothing to show or hide. */
	public void setVisible(boolean visible) {
	}

	public void showInfoWindow() {
		infoWindow = host.showInfoWindow(this);
	}

	/** The window shown by showInfoWindow, or null. */
	public View getInfoWindow() {
		return infoWindow;
	}
}
