/*
 * Supplies list dialog rows from a list of strings, inflating list_dialog_item only when no
 * recycled row is given.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cc.launcher.R;

import java.util.List;

/*
 * A list dialog adapter; each row is tagged with its text
 */
public final class ListDialogAdapter extends BaseAdapter {
	/**
	 * Every item must be a String, because getView casts each one and any other type throws
	 * ClassCastException.
	 */
	private List items;
	private Context context;

	public ListDialogAdapter(final Context context, final List items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Row ids are plain positions, so a row's id changes if the list is reordered.
		return position;
	}

	@Override
	public final View getView(final int position, View view, final ViewGroup parent) {
		if (view == null) {
			// Inflated with no parent, so the row root's layout_ attributes are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.list_dialog_item, null);
		}

		final String item = (String) items.get(position);
		((TextView) view.findViewById(R.id.text)).setText(item);
		view.setTag(item);

		return view;
	}
}
