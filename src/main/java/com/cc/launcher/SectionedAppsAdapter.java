/*
 * Keeps sections and names as parallel lists, one name per section in the same order, so a name's
 * index finds its section. configure must be called before rows are drawn so the grids get a cell
 * size; until then the sizes passed on are 0 and there is 1 column. Each getView builds a new row:
 * a white header above a non-scrolling grid backed by the section's own SectionGridAdapter.
 */
package com.cc.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.launcher.widget.UnSupportScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the list drawer: one per section, its name above a grid of its items.
 */
final class SectionedAppsAdapter extends BaseAdapter {
    private final Launcher launcher;
    private final ArrayList<SectionItem> sections = new ArrayList<SectionItem>();
    /**
     * Must stay in step with sections. Both lists are only appended to, and only in addSection.
     */
    private final ArrayList<String> names = new ArrayList<String>();
    private int cellWidth;
    private int cellHeight;
    private int columns = 1;

    SectionedAppsAdapter(Launcher launcher, ListView listView) {
        this.launcher = launcher;
    }

    void addSection(String name, ArrayList items) {
        sections.add(new SectionItem(name, new SectionGridAdapter(launcher, items)));
        names.add(name);
    }

    /** Adds the app to the section of that name, which is added at the end when there is none. */
    void addItem(String name, AppInfo app) {
        // indexOf finds the first matching name. If addSection added duplicate names, only the
        // first of those sections receives items.
        int index = names.indexOf(name);
        if (index < 0) {
            addSection(name, new ArrayList());
            // The new section is last, so its index is size minus one: with 3 sections the new one
            // is at 2.
            index = names.size() - 1;
        }
        sections.get(index).getAdapter().items.add(app);
    }

    void configure(int cellWidth, int cellHeight, GridProfile profile) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        // The column count comes from the profile and is shared by every row's grid.
        this.columns = profile.allAppsNumCols;
    }

    /** The section name of each row. */
    List getSectionNames() {
        return names;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionItem section = sections.get(position);
        // convertView is ignored, so every call builds the row and its grid anew.
        LinearLayout row = new LinearLayout(launcher);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(launcher);
        header.setText(section.name);
        header.setTextColor(0xFFFFFFFF);
        // The padding is in raw pixels and is not scaled for screen density.
        header.setPadding(24, 12, 24, 4);
        row.addView(header);
        SectionGridAdapter grid = section.getAdapter();
        // A selected section gets a faint white wash (alpha 0x33 over white); otherwise the
        // background is fully transparent.
        row.setBackgroundColor(grid.selected ? 0x33FFFFFF : 0);
        UnSupportScrollGridView cells = new UnSupportScrollGridView(launcher);
        // Every grid gets the same cell size and column count, taken from the last configure call.
        cells.configureLayout(cellWidth, cellHeight, columns);
        cells.setAdapter(grid);
        row.addView(cells);
        return row;
    }
}
