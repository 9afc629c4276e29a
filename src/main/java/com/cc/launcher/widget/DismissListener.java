package com.cc.launcher.widget;

import android.widget.PopupWindow;

/**
 * Turns the spinner's arrow back when its drop-down closes.
 */
final class DismissListener implements PopupWindow.OnDismissListener {
    final SimpleSpinner spinner;

    DismissListener(SimpleSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        spinner.arrow.b(spinner.animDuration);
    }
}
