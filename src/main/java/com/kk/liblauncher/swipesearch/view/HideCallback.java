/*
 * A Runnable that clears hideInProgress before calling dismiss, so the drawer no longer counts as
 * hiding while dismiss runs.
 */
package com.kk.liblauncher.swipesearch.view;

/**
 * After the hide animation, takes the drawer off the screen.
 */
final class HideCallback implements Runnable {

    private final DrawerSearchView view;

    HideCallback(DrawerSearchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideInProgress = false;
        view.dismiss();
    }
}
