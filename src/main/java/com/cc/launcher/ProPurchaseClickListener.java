/*
 * Whatever button or dialog fires it, hands the activity given at construction to
 * AppListUtils.openPurchasePage. It keeps no other state.
 */
package com.cc.launcher;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The purchase dialog's buy button: opens the pro key's store page.
 */
final class ProPurchaseClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    ProPurchaseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.cc.launcher.util.AppListUtils.openPurchasePage(activity);
    }
}
