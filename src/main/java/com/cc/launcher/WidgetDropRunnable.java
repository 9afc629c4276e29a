/*
 * Finishes the drop of a pending iTop widget. Depending on the widget id, it either parks the
 * pending info on the edit-mode paged view and opens a setup activity, or adds the widget at once
 * through addiTopWidgetFromDrop, using the workspace's target cell and the target's span. Item
 * types other than ITEM_TYPE_ITOP_WIDGET throw IllegalStateException.
 */
package com.cc.launcher;

import android.content.Intent;

import com.cc.itopwidget.clock.ClockSettingActivity;
import com.cc.itopwidget.freestyle.FreeStyleSelectStyleActivity;
import com.cc.itopwidget.itopcontact.ContactsSelectActivity;
import com.cc.itopwidget.rahmen.SelectRahmenActivity;

final class WidgetDropRunnable implements Runnable {
    WidgetDropRunnable(Workspace workspace, PendingAddItopWidgetInfo info, ApplicationItem target, long container, long screen) {
        this.workspace = workspace;
        this.info = info;
        this.target = target;
        this.container = container;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (info.itemType) {
            case PendingAddItopWidgetInfo.ITEM_TYPE_ITOP_WIDGET:
                int ai[] = {
                        target.spanX, target.spanY
                };
                // For ids 8087, 8088, 8091 and 8090 the widget is not added in this method; info
                // is stored in pendingItopWidget and the chosen activity takes over.
                if (info.widgetInfo.widgetId == 8087) {
                    workspace.launcher.mEditModePagedView.pendingItopWidget = info;
                    // Each of these three setup activities gets a fresh id from WidgetIdProvider,
                    // cast to int.
                    SelectRahmenActivity.start(workspace.launcher, (int) WidgetIdProvider.getInstance().nextWidgetId(), true);
                } else if (info.widgetInfo.widgetId == 8088) {
                    workspace.launcher.mEditModePagedView.pendingItopWidget = info;
                    ContactsSelectActivity.start(workspace.launcher, (int) WidgetIdProvider.getInstance().nextWidgetId(), true, false);
                } else if (info.widgetInfo.widgetId == 8091) {
                    workspace.launcher.mEditModePagedView.pendingItopWidget = info;
                    FreeStyleSelectStyleActivity.start(workspace.launcher, (int) WidgetIdProvider.getInstance().nextWidgetId(), true);
                } else if (info.widgetInfo.widgetId == 8090) {
                    workspace.launcher.mEditModePagedView.pendingItopWidget = info;
                    // The clock setup gets the fixed value 101 instead of a new id, while
                    // WorkspaceItemActionListener opens the same activity with 102 for a clock
                    // already placed.
                    ClockSettingActivity.start(workspace.launcher, 101, true);
                } else if (info.widgetInfo.widgetId == 8092) {
                    // For id 8092 the broadcast goes out before the widget is added.
                    workspace.launcher.sendBroadcast(new Intent("com.cc.launcher.ACTION_ITOP_BOOST_CLEAR_UPDATA"));
                    workspace.launcher.addiTopWidgetFromDrop(info, container, screen, workspace.targetCell, ai, null);
                } else {
                    workspace.launcher.addiTopWidgetFromDrop(info, container, screen, workspace.targetCell, ai, null);
                }
                return;

            default:
                throw new IllegalStateException((new StringBuilder(
                        "Unknown item type: ")).append(info.itemType).toString());
        }
    }

    final Workspace workspace;
    private final PendingAddItopWidgetInfo info;
    private final ApplicationItem target;
    private final long container;
    private final long screen;
}
