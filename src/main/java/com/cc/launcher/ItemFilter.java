package com.cc.launcher;

import android.content.ComponentName;

/**
 * Picks items of the desktop, the dock and their folders by their app.
 */
interface ItemFilter {

    /**
     * @param container the folder holding the item, or the item itself when it lies on a page
     */
    boolean matches(ApplicationItem container, ApplicationItem item, ComponentName component);
}
