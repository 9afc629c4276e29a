/*
 * Adapts one section's item list for a grid: the count and items come straight from the list, and
 * each cell is built fresh by cellView, which callers may also use on their own. Every cell sends
 * its clicks and long presses to the launcher's mAppsCustomizeContent, and the item is set as the
 * view's tag.
 */
package com.cc.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The items of one section of the list drawer, folders and apps, each an icon above its title.
 * A tap goes to the drawer pane.
 */
final class SectionGridAdapter extends BaseAdapter {
    private final Launcher launcher;
    final ArrayList items;
    /**
     * SectionedAppsAdapter reads this to shade the section's row. Changing it does not notify
     * observers, so the list must be redrawn to show the change.
     */
    boolean selected;

    SectionGridAdapter(Launcher launcher, ArrayList items) {
        this.launcher = launcher;
        this.items = items;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable when items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a new cell.
        return cellView(launcher, items.get(position), parent);
    }

    /** A drawer cell: an app or folder icon above its title; a tap goes to the drawer pane. */
    static View cellView(Launcher launcher, Object item, ViewGroup parent) {
        // Folders inflate folder_icon and everything else inflates application. The root of either
        // layout must be a TextView, or the cast fails.
        TextView view = (TextView) LayoutInflater.from(launcher).inflate(
                item instanceof FolderInfo ? R.layout.folder_icon : R.layout.application, parent, false);
        if (item instanceof AppInfo) {
            AppInfo app = (AppInfo) item;
            view.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(app.icon), null, null);
            view.setText(app.title);
        } else if (item instanceof FolderInfo) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_folder, 0, 0);
            view.setText(((FolderInfo) item).title);
        }
        view.setTag(item);
        view.setOnClickListener(launcher.mAppsCustomizeContent);
        view.setOnLongClickListener(launcher.mAppsCustomizeContent);
        return view;
    }
}
