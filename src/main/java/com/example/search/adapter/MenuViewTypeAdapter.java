/*
 * SwipeMenuAdapter that shows one title per entry of dataset and takes each title's colour from
 * the parallel list. The base class inflates the row through onCreateContentView and wraps the
 * resulting view in onCompatCreateViewHolder.
 */
package com.example.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.search.ActivityLayoutRes;
import com.example.search.IdRes;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class MenuViewTypeAdapter extends SwipeMenuAdapter<MenuViewTypeAdapter.DefaultViewHolder> {
	/**
	 * The constructor replaces these empty lists. Both are read at the same index, so list needs
	 * at least as many entries as dataset.
	 */
	private ArrayList dataset = new ArrayList();
	private ArrayList list = new ArrayList();

	public MenuViewTypeAdapter(ArrayList dataset, ArrayList list) {
		this.dataset = dataset;
		this.list = list;
	}

	public int getItemCount() {
		return this.dataset.size();
	}

	public void onBindViewHolder(DefaultViewHolder holder, int position) {
		// dataset entries must be CharSequence and list entries String, or the casts fail.
		holder.tvTitle.setText((CharSequence) this.dataset.get(position));

		// An entry longer than one character gives the pale #ffcccccc. An entry of length 0 or 1,
		// such as "1", gives the darker #ff666666.
		int length = ((String) this.list.get(position)).length();
		if (length > 1)
			holder.tvTitle.setTextColor(Color.parseColor("#ffcccccc"));
		else
			holder.tvTitle.setTextColor(Color.parseColor("#ff666666"));
	}

	public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
		return new DefaultViewHolder(realContentView);
	}

	public View onCreateContentView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(parent.getContext()).inflate(ActivityLayoutRes.menuItem, parent, false);
	}

	public static class DefaultViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public TextView tvTitle;

		public DefaultViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			this.tvTitle = ((TextView) itemView.findViewById(IdRes.menuTitle));
		}

		public void onClick(View view) {
		}
	}
}
