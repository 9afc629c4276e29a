package com.cc.launcher;

import android.content.DialogInterface;

import com.cc.launcher.util.AppListUtils;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    private final int flag;
    private final String packageName;
    final Launcher launcher;

    ConfirmClickListener(Launcher launcher, int flag, String packageName) {
        super();
        this.launcher = launcher;
        this.flag = flag;
        this.packageName = packageName;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // Only flag 1 does anything: it opens the app of packageName. Flag 0 and any other value
        // do nothing.
        switch(flag) {
            case 0: 
            default:
                return;
            case 1: 
                AppListUtils.openPackage(launcher, packageName);
                break;
        }
    }
}
