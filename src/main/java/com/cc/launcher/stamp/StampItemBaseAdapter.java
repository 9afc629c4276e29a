/*
 * Base list adapter for stamp cells: it keeps the item list, and getView gets a StampViewHolder
 * for the row and lets the subclass's bindView fill it.
 */
package com.cc.launcher.stamp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cc.launcher.R;

import java.util.ArrayList;
import java.util.List;

public abstract class StampItemBaseAdapter extends BaseAdapter {

    protected Context context;
    protected List items = new ArrayList();
    protected LayoutInflater inflater;
    protected final int itemLayoutId;

    public abstract void bindView(StampViewHolder stampviewholder, Object obj);

    public StampItemBaseAdapter(Context context, List list) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // A null list leaves the empty list, so getCount returns 0; a non-null list is kept by
        // reference, not copied.
        if (list != null) {
            items = list;
        }
		itemLayoutId = R.layout.stamp_container_item;
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is reused from convertView's tag, so convertView must come from this
		// adapter's own rows.
		StampViewHolder viewHolder = StampViewHolder.obtain(context, convertView, parent, itemLayoutId);
		bindView(viewHolder, getItem(position));
		return viewHolder.getRootView();
	}
}
