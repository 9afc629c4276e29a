/*
 * Opens the store page of the fixed locker package whenever the dialog button this listener is
 * bound to is clicked.
 */
package com.cc.launcher.theme.store;

import android.content.DialogInterface;

import com.cc.launcher.util.AppListUtils;

/** Install in the "locker not installed" dialog: the locker's store page. */
final class InstallLockerListener implements DialogInterface.OnClickListener {

    final LockerInstalledView view;

    InstallLockerListener(LockerInstalledView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so every button bound here acts the same.
        AppListUtils.openMarketPage(view.context, "com.cc.locker");
    }
}
