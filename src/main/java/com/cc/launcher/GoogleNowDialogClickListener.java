/*
 * Handles the positive button of the first-time notice dialog. It marks the first open as done,
 * dismisses the dialog and then starts the search through GoogleNowLauncher.
 */
package com.cc.launcher;

import android.content.DialogInterface;

import com.cc.launcher.setting.prefs.AppSettings;

final class GoogleNowDialogClickListener implements DialogInterface.OnClickListener {

    final GoogleNowLauncher owner;

    GoogleNowDialogClickListener(GoogleNowLauncher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        AppSettings.setFirstOpenGoogleNowDone(owner.launcher);
        owner.launcher.dissmissGoogleNowNotifyDialog();
        owner.launchGoogleNow();
    }

}
