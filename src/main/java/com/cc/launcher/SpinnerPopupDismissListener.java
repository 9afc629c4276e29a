/*
 * On popup dismissal, only an indicator drawable of the com.rey.material type named below is given
 * the value 300. Any other drawable is left alone.
 */
package com.cc.launcher;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.cc.launcher.widget.SimpleSpinner;

final class SpinnerPopupDismissListener implements PopupWindow.OnDismissListener {
    final AppsCustomizePagedView pagedView;
    Drawable drawable;

    SpinnerPopupDismissListener(AppsCustomizePagedView pagedView, SimpleSpinner spinner) {
        this.pagedView = pagedView;
        this.drawable = spinner.indicatorDrawable;
    }

    @Override
    public final void onDismiss() {
        if (this.drawable instanceof com.rey.material.b.m) {
            ((com.rey.material.b.m) this.drawable).b(300);
        }
    }
}
