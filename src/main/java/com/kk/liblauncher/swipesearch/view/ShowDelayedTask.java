/*
 * Focuses searchInput before asking inputMethodManager for the keyboard, because showSoftInput
 * acts on the view that holds input focus.
 */
package com.kk.liblauncher.swipesearch.view;

/**
 * Once the drawer shows, focuses the query box and brings up the keyboard.
 */
final class ShowDelayedTask implements Runnable {

    private final DrawerSearchView view;

    ShowDelayedTask(DrawerSearchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.searchInput.requestFocus();
        view.inputMethodManager.showSoftInput(view.searchInput, 0);
    }
}
