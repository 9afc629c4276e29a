/*
 * Feeds the grid page's scroll events back into it: each scroll works out again whether the grid
 * sits at its top and lets the page update its spinner animation, and each state change is stored
 * and passed to the pane, which hides or brings back the menu button.
 */
package com.cc.launcher;

import android.widget.AbsListView;

/**
 * Keeps the grid page's state at the top (collapsed) in step with scrolling, for its spinner.
 */
final class AppsGridScrollListener implements AbsListView.OnScrollListener {
    final AlphabeticAppsPage page;

    AppsGridScrollListener(AlphabeticAppsPage page) {
        this.page = page;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top means no children, or the first row no more than 3 px above the top padding.
        page.collapsed = view.getChildCount() == 0
                || (firstVisibleItem == 0 && view.getChildAt(0).getTop() >= view.getListPaddingTop() - 3);
        page.listShown = page.collapsed;
        page.toggleSpinnerAnimation();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        page.scrollState = scrollState;
        page.pagedView.onListScrollStateChanged(scrollState);
    }
}
