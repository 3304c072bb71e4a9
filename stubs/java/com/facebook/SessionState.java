/*
 * Stand-in for the Facebook SDK's SessionState (sign-in service): the state this stand-in reports.
 */
package com.facebook;

public enum SessionState {
	OPENED
}
