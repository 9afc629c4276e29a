/*
 * Binds a list of ThemeItems to grid cells. It keeps the caller's list itself, not a copy, so
 * edits to that list need notifyDataSetChanged. getView sets every part of a cell in every branch,
 * so a recycled cell never keeps an earlier theme's image, mark or badge.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.model.ThemeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid cell per theme: its preview, its name (or label), a mark on the applied or selected one
 * and a badge on the new or hot ones.
 */
class ThemeGridAdapter extends BaseAdapter {

    final Context context;
    private List themes;
    /** Online cells are taller: their previews come from the server. */
    private boolean online;

    ThemeGridAdapter(Context context, List themes) {
        this.context = context;
        // A null list becomes an empty one, so getCount never throws.
        this.themes = themes == null ? new ArrayList() : themes;
    }

    void init() {
        // Only init turns online on; nothing turns it back off.
        online = true;
    }

    /** Lets go of the list and the images. */
    void release() {
        // The fresh list replaces the caller's, so later edits to the old list no longer reach
        // this grid.
        themes = new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.theme_grid_item, parent, false);
        }
        ThemeItem theme = (ThemeItem) themes.get(position);
        ImageView preview = (ImageView) view.findViewById(R.id.theme_grid_preview);
        // Height is density times dp. Example: density 2.0 online gives 400 px; density 1.5 on a
        // small phone gives 180 px.
        preview.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().density
                * (online ? 200 : (ThemeTabActivity.isSmallPhone ? 120 : 160)));
        // A null or empty preview skips Picasso and shows the placeholder directly.
        if (theme.preview != null && theme.preview.length() > 0) {
            Picasso.with(context).load(theme.preview).placeholder(R.drawable.place_holder_theme).into(preview);
        } else {
            preview.setImageResource(R.drawable.place_holder_theme);
        }
        ((TextView) view.findViewById(R.id.theme_grid_name)).setText(theme.name != null ? theme.name : theme.label);
        // Applied and selected show the same mark.
        view.findViewById(R.id.theme_grid_applied).setVisibility(theme.applied || theme.selected ? View.VISIBLE : View.GONE);
        // Any non-zero hotTag shows the badge; 0 hides it.
        view.findViewById(R.id.theme_grid_hot).setVisibility(theme.hotTag != 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
