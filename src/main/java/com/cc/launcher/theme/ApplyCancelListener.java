/*
 * Dialog handler that closes the icon theme apply activity whichever button index it receives,
 * leaving the current theme untouched.
 */
package com.cc.launcher.theme;

import android.content.DialogInterface;

/** Cancel in the apply dialog: nothing is applied. */
final class ApplyCancelListener implements DialogInterface.OnClickListener {

    final IconThemeApplyActivity activity;

    ApplyCancelListener(IconThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
