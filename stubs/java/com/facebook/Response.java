/*
 * Stand-in for the Facebook SDK's Response (sign-in service): the answer handed to a callback.
 */
package com.facebook;

public class Response {
}
