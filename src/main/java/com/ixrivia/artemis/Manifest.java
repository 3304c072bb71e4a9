/*
 * Holds the app's custom permission name for receiving map data as a string constant.
 */
package com.ixrivia.artemis;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE = "com.ixrivia.artemis.permission.MAPS_RECEIVE";
  }
}
