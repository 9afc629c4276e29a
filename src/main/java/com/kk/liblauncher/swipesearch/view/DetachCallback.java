/*
 * A Runnable that only clears the drawer's hideInProgress flag, which HideCallback also clears;
 * unlike HideCallback, it does not dismiss.
 */
package com.kk.liblauncher.swipesearch.view;

/**
 * After the drawer left its window: no hide is pending any more.
 */
final class DetachCallback implements Runnable {

    private final DrawerSearchView view;

    DetachCallback(DrawerSearchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideInProgress = false;
    }
}
