/*
 * Stand-in for the Facebook SDK's GraphUser (sign-in service): the members the app reads.
 */
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getFirstName();
}
