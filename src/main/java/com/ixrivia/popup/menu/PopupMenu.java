/*
 * Declares an empty support-library Fragment subclass with no behavior yet.
 */
package com.ixrivia.popup.menu;

import android.support.v4.app.Fragment;

public class PopupMenu extends Fragment {
	
}
