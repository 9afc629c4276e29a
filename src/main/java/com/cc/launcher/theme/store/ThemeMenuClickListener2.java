package com.cc.launcher.theme.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.theme.store.model.ThemeItem;
import com.cc.launcher.util.AppListUtils;

import java.io.File;

/** The menu of an installed theme: apply, share, rate, uninstall (delete the downloaded file). */
final class ThemeMenuClickListener2 implements AdapterView.OnItemClickListener {

    final ThemeInstalledView view;
    private final int position;
    private final String themeName;
    private final String packageName;
    private final ChooseDialog dialog;

    ThemeMenuClickListener2(ThemeInstalledView view, int position, String themeName, String packageName, ChooseDialog dialog) {
        this.view = view;
        this.position = position;
        this.themeName = themeName;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View item, int which, long id) {
        switch (which) {
            case 0:
                view.applyTheme(position);
                break;
            case 1:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, themeName)
                        .putExtra(Intent.EXTRA_TEXT, themeName + " https://play.google.com/store/apps/details?id=" + packageName);
                view.context.startActivity(Intent.createChooser(share, themeName));
                break;
            case 2:
                AppListUtils.openMarketPage(view.context, packageName);
                break;
            case 3:
                ThemeItem theme = (ThemeItem) view.themes.get(position);
                if (theme.dir != null && new File(theme.dir + packageName.substring(22)).delete()) {
                    view.context.sendBroadcast(new Intent(ThemeInstalledView.installedThemeAction));
                    view.context.sendBroadcast(new Intent(ThemeOnlineView.uninstalledThemeAction));
                }
                break;
        }
        dialog.dismiss();
    }
}
