/*
 * Ties the list's scrolling to AppsListPage's state. Each scroll updates listShown and the spinner
 * animation. When the visible range is valid, it also drops the section selection once the
 * selected row scrolls away and highlights the ruler from the first to the last visible section
 * name. Scroll state changes are stored on the page and forwarded to the paged view.
 */
package com.cc.launcher;

import android.widget.AbsListView;

import java.util.List;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final AppsListPage page;

    ListScrollListener(AppsListPage page) {
        this.page = page;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.page.listShown = this.page.isListAtTop();
        this.page.animateSpinner();
        // Section names are looked up by adapter position, so the visible range must fit inside
        // both the adapter and the name list.
        if (this.page.adapter != null && firstVisibleItem < this.page.adapter.getCount() && firstVisibleItem + visibleItemCount - 1 < this.page.adapter.getCount()) {
            List sections = this.page.adapter.getSectionNames();
            if (sections == null || firstVisibleItem >= sections.size() || firstVisibleItem + visibleItemCount - 1 >= sections.size()) {
                return;
            }
            // Drop the highlighted section once it has scrolled away
            if(this.page.selectedIndex != -1 && (!(firstVisibleItem <= this.page.selectedIndex) || !(firstVisibleItem >= this.page.selectedIndex)) && this.page.selectedIndex < sections.size() - visibleItemCount) {
                this.page.clearSelection();
            }  else if(this.page.selectedIndex > sections.size() - visibleItemCount && this.page.selectedIndex < sections.size() && firstVisibleItem < sections.size() - visibleItemCount) {
                this.page.clearSelection();
            }
            // A cast or index failure here is swallowed and leaves the ruler's previous highlight
            // in place.
            try {
                String first = (String)sections.get(firstVisibleItem);
                String last = (String)sections.get(firstVisibleItem + visibleItemCount - 1);
                if(this.page.ruler != null) {
                    this.page.ruler.setHighlightRange(first, last);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.page.scrollState = scrollState;
        this.page.pagedView.onListScrollStateChanged(scrollState);
    }
}
