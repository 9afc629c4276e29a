/*
 * Callback that gets an action code, the view it applies to and the dragged object.
 */
package com.cc.launcher.widget;

import android.view.View;

/**
 * Runs the action chosen in an item's long-press menu.
 */
public interface MenuActionListener {
    void onMenuAction(int action, View view, Object dragObject);
}
