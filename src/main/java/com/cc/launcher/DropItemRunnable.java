package com.cc.launcher;

/**
 * Finishes dropping a pending item. Only type 1, a shortcut from its component, and type 4, an app
 * widget, are accepted. Other types throw.
 */
final class DropItemRunnable implements Runnable {
    DropItemRunnable(Workspace workspace1, PendingAddItemInfo iteminfo1, ApplicationItem viewitem, long l1,
                     long l2) {
        workspace = workspace1;
        info = iteminfo1;
        target = viewitem;
        dropX = l1;
        dropY = l2;
    }

    @Override
    public final void run() {
        switch (info.itemType) {
            case 1: // '\001'
                // workspace.targetCell is read at run time, so it must still hold the drop cell
                // when this executes.
                workspace.launcher.processShortcutFromDrop(info.componentName, dropX, dropY, workspace.targetCell, null);
                break;

            case 4: // '\004'
                int ai[] = {
                        target.spanX, target.spanY
                };
                // A type 4 item must be a PendingAddWidgetInfo or the cast fails. Its span comes
                // from the target view.
                workspace.launcher.addAppWidgetFromDrop((PendingAddWidgetInfo) info, dropX, dropY, workspace.targetCell, ai, null);
                break;

            default:
                throw new IllegalStateException((new StringBuilder(
                        "Unknown item type: ")).append(info.itemType).toString());
        }
    }

    final Workspace workspace;
    private final PendingAddItemInfo info;
    private final ApplicationItem target;
    private final long dropX;
    private final long dropY;
}
