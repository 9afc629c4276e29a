/*
 * Adapter that turns a list of MenuItem into one-line text rows. The list is the caller's own
 * object, so its size and order are what the view shows. Each row's id is the MenuItem's id.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of the drawer menu: one label per MenuItem.
 */
public class DrawerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<MenuItem> items;

    public DrawerAdapter(Context context, List<MenuItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id, not its position, so a click listener's id argument
        // names the menu action.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given; the cast holds because simple_list_item_1 is a single
        // TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(items.get(position).title);
        return view;
    }
}
