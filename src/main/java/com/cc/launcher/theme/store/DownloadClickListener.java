/*
 * Dialog handler that keeps the APK URL and target directory from construction. On click it passes
 * both to the view's downloadTheme, whatever button index arrives.
 */
package com.cc.launcher.theme.store;

import android.content.DialogInterface;

/** Download in the "download this theme?" dialog. */
final class DownloadClickListener implements DialogInterface.OnClickListener {

    final ThemeOnlineView view;
    private final String apkUrl;
    private final String dir;

    DownloadClickListener(ThemeOnlineView view, String apkUrl, String dir) {
        this.view = view;
        this.apkUrl = apkUrl;
        this.dir = dir;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.downloadTheme(apkUrl, dir);
    }
}
