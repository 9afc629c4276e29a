/*
 * Sets the drag-handle opacity from the transparent checkbox and mirrors that opacity in the seek
 * bar.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.setting.data.AppSettings;

final class TransparentHandleClickListener implements Preference.OnPreferenceClickListener {

    final SidebarEverywherePrefActivity activity;

    TransparentHandleClickListener(SidebarEverywherePrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The checkbox has already toggled when the click listener runs, so ticked gives opacity 0
        // and unticked restores 30.
        int opacity = 30;
        boolean isChecked = this.activity.transparentPref.isChecked();
        if (isChecked) {
            opacity = 0;
        }
        // The value is saved before the seek bar is updated, and the seek bar is updated only if
        // it exists.
        AppSettings.setDragHandleOpacity(this.activity, opacity);
        if (this.activity.opacityPref != null) {
            this.activity.opacityPref.setValue(opacity);
        }
        // Returning false lets the framework keep processing the click.
        return false;
    }
}
