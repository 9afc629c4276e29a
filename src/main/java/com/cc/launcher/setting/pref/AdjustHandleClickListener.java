/*
 * Opens the sidebar from the settings screen so the user can adjust its drag handle: each click is
 * recorded, then a new SidebarController is built and shown.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.sidebar.ui.SidebarController;

final class AdjustHandleClickListener implements Preference.OnPreferenceClickListener {

    final SidebarEverywherePrefActivity activity;

    AdjustHandleClickListener(SidebarEverywherePrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        // Stored on the activity rather than kept local so its onConfigurationChanged can relayout
        // the shown sidebar; each click replaces the earlier reference.
        this.activity.sidebarController = new SidebarController(this.activity);
        this.activity.sidebarController.show();
        return false;
    }
}
