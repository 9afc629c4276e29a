/*
 * Feeds the drawer grid: positions first cover the header cells, then the items list, kept by
 * reference from the caller, and every cell's view comes from SectionGridAdapter.cellView.
 */
package com.cc.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the grid drawer: the header rows of recent apps, when set, then folders and apps.
 */
final class AppsListAdapter extends BaseAdapter {
    private final ArrayList items;
    private final Launcher launcher;
    private int headerRows;
    private int rowLength;
    private List recentApps = new ArrayList();

    AppsListAdapter(ArrayList items, Launcher launcher, AppsCustomizePagedView pagedView, GridView grid) {
        this.items = items;
        this.launcher = launcher;
    }

    int getAppCount() {
        return items.size();
    }

    /** The cells before the folders and apps: a full row for each header row that has apps. */
    int getHeaderCount() {
        // Example: 2 header rows of 4 give 8 header cells even with 3 recent apps, the rest being
        // null; with no recent apps there is no header at all.
        return recentApps.isEmpty() ? 0 : headerRows * rowLength;
    }

    void setHeader(int rows) {
        headerRows = rows;
    }

    /** The apps of the header, at most limit, which is also the length of a header row. */
    void setRecentApps(List apps, int limit) {
        rowLength = limit;
        // subList gives a view of the caller's list capped at limit entries, not a copy.
        recentApps = apps.subList(0, Math.min(limit, apps.size()));
    }

    @Override
    public int getCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public Object getItem(int position) {
        int header = getHeaderCount();
        if (position < header) {
            // Header cells past the recent apps hold null.
            return position < recentApps.size() ? recentApps.get(position) : null;
        }
        return items.get(position - header);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return SectionGridAdapter.cellView(launcher, getItem(position), parent);
    }
}
