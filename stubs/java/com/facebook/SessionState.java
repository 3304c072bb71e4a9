/*
 * Stand-in for the Facebook SDK's SessionState (sign-in service): the states this stand-in reports.
 */
package com.facebook;

public enum SessionState {
	CREATED, CLOSED_LOGIN_FAILED
}
