/*
 * Dialog handler that hands off to the activity's applyTheme, ignoring the button index. It does
 * not finish the activity itself.
 */
package com.cc.launcher.theme;

import android.content.DialogInterface;

/** OK in the apply dialog applies the icon theme. */
final class ApplyConfirmListener implements DialogInterface.OnClickListener {

    final IconThemeApplyActivity activity;

    ApplyConfirmListener(IconThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.applyTheme();
    }
}
