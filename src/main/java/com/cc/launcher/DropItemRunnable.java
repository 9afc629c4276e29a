/*
 * Finishes the drop of a pending item by handing it to the launcher by type: shortcuts go to
 * processShortcutFromDrop and app widgets go to addAppWidgetFromDrop. Any other type throws
 * IllegalStateException.
 */
package com.cc.launcher;

final class DropItemRunnable implements Runnable {
    DropItemRunnable(Workspace workspace, PendingAddItemInfo info, ApplicationItem target, long container,
                     long screen) {
        this.workspace = workspace;
        this.info = info;
        this.target = target;
        this.container = container;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (info.itemType) {
            case FavoritesTable.ITEM_TYPE_SHORTCUT:
                // workspace.targetCell is read when run executes, not when this object is built,
                // so the cell used is whatever the workspace holds at that moment.
                workspace.launcher.processShortcutFromDrop(info.componentName, container, screen, workspace.targetCell, null);
                break;

            case FavoritesTable.ITEM_TYPE_APPWIDGET:
                // Widgets take their span from target; a target with spanX 4 and spanY 2 passes
                // {4, 2}.
                int ai[] = {
                        target.spanX, target.spanY
                };
                workspace.launcher.addAppWidgetFromDrop((PendingAddWidgetInfo) info, container, screen, workspace.targetCell, ai, null);
                break;

            default:
                throw new IllegalStateException((new StringBuilder(
                        "Unknown item type: ")).append(info.itemType).toString());
        }
    }

    final Workspace workspace;
    private final PendingAddItemInfo info;
    private final ApplicationItem target;
    private final long container;
    private final long screen;
}
