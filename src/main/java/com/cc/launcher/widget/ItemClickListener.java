/*
 * Callback interface through which SpinnerPopup hands over the chosen MenuItem.
 */
package com.cc.launcher.widget;

/**
 * Told which menu item of a SimpleSpinner was chosen.
 */
public interface ItemClickListener {
    void onMenuItemClick(MenuItem item);
}
