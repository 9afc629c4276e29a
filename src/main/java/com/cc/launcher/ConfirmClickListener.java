package com.cc.launcher;

import android.content.DialogInterface;

import com.cc.launcher.util.AppListUtils;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    private final int flag;
    private final String message;
    final Launcher launcher;

    ConfirmClickListener(Launcher launcher0, int i, String s) {
        super();
        launcher = launcher0;
        flag = i;
        message = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // Only flag 1 does anything: it opens the app named by message. Flag 0 and any other value
        // do nothing.
        switch(flag) {
            case 0: 
            default:
                return;
            case 1: 
                AppListUtils.openPackage(launcher, message);
                break;
        }
    }
}
