/*
 * Callbacks for the moves between desktop and drawer: progress as a fraction, workspace switches,
 * the start and end of each move, and the view the listener shows.
 */
package com.cc.launcher;

import android.view.View;

/**
 * Told of the launcher's moves between the desktop and the drawer.
 */
interface PagedListener {
    void onPageProgress(float fraction);

    void onWorkspaceSwitch(Launcher launcher, boolean down);

    /** A move starts; overview is true when it goes back to the desktop. */
    void onEnterDrawer(Launcher launcher, boolean animate, boolean overview);

    /** A move ends; overview is true when it went back to the desktop. */
    void onExitDrawer(Launcher launcher, boolean animate, boolean overview);

    View getContentView();
}
