/*
 * Declares an empty class with no members.
 */
package com.ixrivia.cgbrazza.widget;

public class CGBrazzaWidgetNews {

}
