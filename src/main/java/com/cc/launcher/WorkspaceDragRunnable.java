/*
 * When run, adds a resize frame around a widget host view through the launcher's drag layer. The
 * cell layout is bound at construction rather than looked up at run time.
 */
package com.cc.launcher;

final class WorkspaceDragRunnable implements Runnable {
    WorkspaceDragRunnable(Workspace workspace, ApplicationItem item, LauncherAppWidgetHostView view, CellLayout layout) {
        this.workspace = workspace;
        this.item = item;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public final void run() {
        DragLayer dragLayer = workspace.launcher.getDragLayer();
        dragLayer.addResizeFrame(view, layout);
    }

    final Workspace workspace;
    private final ApplicationItem item;
    private final LauncherAppWidgetHostView view;
    private final CellLayout layout;
}
