/*
 * A Runnable that resets the drawer and its revealBackground to LAYER_TYPE_NONE, so neither keeps
 * an offscreen layer after it runs.
 */
package com.kk.liblauncher.swipesearch.view;

import android.view.View;

/**
 * After the show animation, drops the layers that show() set up for it.
 */
final class EnableLayerTask implements Runnable {

    private final DrawerSearchView view;

    EnableLayerTask(DrawerSearchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.revealBackground.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
