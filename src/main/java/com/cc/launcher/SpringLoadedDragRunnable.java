/*
 * If a drag is still in progress when this runs, it prepares the paged view and puts the launcher
 * into spring-loaded drag mode. Otherwise it does nothing.
 */
package com.cc.launcher;

final class SpringLoadedDragRunnable implements Runnable {
    final AppsCustomizePagedView pagedView;

    SpringLoadedDragRunnable(AppsCustomizePagedView pagedview) {
        this.pagedView = pagedview;
    }

    @Override
    public final void run() {
        if (pagedView.launcher.getDragController().isDragging()) {
            pagedView.prepareSpringLoaded();
            pagedView.launcher.enterSpringLoadedDragMode();
        }

    }
}
