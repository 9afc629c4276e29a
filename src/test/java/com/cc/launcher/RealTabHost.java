package com.cc.launcher;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Tests only: lets TabHost run its own code. Robolectric's built-in TabHost shadow keeps the tabs
 * and their specs in lists of its own and finds the tab widget only through an activity whose content is set,
 * so the drawer's tab host could not build its tabs while it is inflated.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Lets TabSpec run its own code too. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
