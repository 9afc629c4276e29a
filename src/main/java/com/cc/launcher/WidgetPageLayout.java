/*
 * A grid with a fixed column count that runs a listener after each layout pass. Callers can use
 * the listener to size widget previews once the cells have real dimensions.
 */
package com.cc.launcher;

import android.content.Context;
import android.widget.GridLayout;

/**
 * One page of the drawer's widget tab: a grid of PagedViewWidgets. Its listener runs once it is
 * laid out, when the size of its previews is known.
 */
final class WidgetPageLayout extends GridLayout {
    private Runnable onLayoutListener;

    WidgetPageLayout(Context context, int columns) {
        super(context);
        setColumnCount(columns);
    }

    void setOnLayoutListener(Runnable listener) {
        onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super runs first, so the children are already placed when the listener runs.
        super.onLayout(changed, left, top, right, bottom);
        // Fires after every layout pass, not only the first.
        if (onLayoutListener != null) {
            onLayoutListener.run();
        }
    }
}
