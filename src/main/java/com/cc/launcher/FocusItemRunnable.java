/*
 * Searches the page's grid children for the one whose tag is the item, and requests focus for it.
 */
package com.cc.launcher;

import android.view.View;

/**
 * Gives the focus to the grid's view of an item, once it is on screen.
 */
final class FocusItemRunnable implements Runnable {
    final AlphabeticAppsPage page;
    private final Object item;

    FocusItemRunnable(AlphabeticAppsPage page, Object item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void run() {
        for (int i = 0; i < page.appsGrid.getChildCount(); i++) {
            View child = page.appsGrid.getChildAt(i);
            // Tags are compared by identity, not with equals. If no child on screen carries the
            // item, nothing is focused.
            if (child.getTag() == item) {
                child.requestFocus();
                return;
            }
        }
    }
}
