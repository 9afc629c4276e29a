/*
 * Keeps the menu's share and rate rows for downloaded themes. Apply and uninstall act on
 * ThemeInstalledView and its file instead of a package.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.content.Intent;

import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.theme.store.model.ThemeItem;

import java.io.File;

/** The menu of an installed theme; uninstall deletes the downloaded theme file. */
final class ThemeInstalledMenuClickListener extends ThemeMenuClickListener {

    ThemeInstalledMenuClickListener(ThemeInstalledView view, int position, String themeName, String packageName, ChooseDialog dialog) {
        // The names arrive as themeName, packageName and are passed on in the parent's
        // packageName, label order.
        super(view, position, packageName, themeName, dialog);
    }

    /**
     * Applies through ThemeInstalledView, not the parent's LockerInstalledView cast.
     */
    @Override
    void apply() {
        ((ThemeInstalledView) view).applyTheme(position);
    }

    @Override
    void uninstall() {
        ThemeItem theme = (ThemeItem) ((ThemeInstalledView) view).themes.get(position);
        Context context = view.getContext();
        // The file is theme.dir with packageName from index 22 appended directly; a shorter name
        // throws. Only a successful delete sends the two reload broadcasts.
        if (theme.dir != null && new File(theme.dir + packageName.substring(22)).delete()) {
            context.sendBroadcast(new Intent(ThemeInstalledView.installedThemeAction));
            context.sendBroadcast(new Intent(ThemeOnlineView.uninstalledThemeAction));
        }
    }
}
