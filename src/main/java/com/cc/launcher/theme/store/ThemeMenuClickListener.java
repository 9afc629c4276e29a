/*
 * Handles the four-row menu of an installed theme. Row 0 applies it, row 1 shares a store link,
 * row 2 opens the store page and row 3 uninstalls it. apply and uninstall are overridable, so
 * ThemeInstalledMenuClickListener reuses rows 1 and 2 for downloaded themes.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.util.AppListUtils;

/** The menu of an installed locker theme: apply, share, rate, uninstall. */
class ThemeMenuClickListener implements AdapterView.OnItemClickListener {

    final TabView view;
    final int position;
    final String packageName;
    private final String label;
    private final ChooseDialog dialog;

    ThemeMenuClickListener(LockerInstalledView view, int position, String packageName, String label, ChooseDialog dialog) {
        // Casts to TabView to reach the main constructor.
        this((TabView) view, position, packageName, label, dialog);
    }

    ThemeMenuClickListener(TabView view, int position, String packageName, String label, ChooseDialog dialog) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View item, int which, long id) {
        Context context = view.getContext();
        // which is the row index. An index outside 0 to 3 does nothing but still closes the
        // dialog.
        switch (which) {
            case 0:
                apply();
                break;
            case 1:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, label)
                        .putExtra(Intent.EXTRA_TEXT, label + " https://play.google.com/store/apps/details?id=" + packageName);
                // The label serves as both the chooser title and the subject.
                context.startActivity(Intent.createChooser(share, label));
                break;
            case 2:
                AppListUtils.openMarketPage(context, packageName);
                break;
            case 3:
                uninstall();
                break;
        }
        // Dismissed after every row, including apply and uninstall.
        dialog.dismiss();
    }

    /**
     * The base apply needs a LockerInstalledView. Subclasses whose view is anything else must
     * override it.
     */
    void apply() {
        ((LockerInstalledView) view).applyTheme(position);
    }

    void uninstall() {
        // ACTION_DELETE with a package: URI asks the system to uninstall the package.
        view.getContext().startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
