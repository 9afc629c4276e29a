package com.example.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.ActivityLayoutRes;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

/**
 * Swipe-menu adapter showing dataset titles, each coloured by the matching entry in list.
 */
public class MenuViewTypeAdapter extends SwipeMenuAdapter<MenuViewTypeAdapter$DefaultViewHolder> {
	private ArrayList dataset = new ArrayList();
	private ArrayList list = new ArrayList();

	/**
	 * list must be at least as long as dataset, because the row count comes from dataset alone.
	 */
	public MenuViewTypeAdapter(ArrayList dataset, ArrayList list) {
		this.dataset = dataset;
		this.list = list;
	}

	public int getItemCount() {
		return this.dataset.size();
	}

	public void onBindViewHolder(MenuViewTypeAdapter$DefaultViewHolder holder, int position) {
		holder.tvTitle.setText((CharSequence) this.dataset.get(position));

		// Text longer than one character gives light grey (#cccccc); length 0 or 1 gives dark grey
		// (#666666).
		int length = ((String) this.list.get(position)).length();
		if (length > 1)
			holder.tvTitle.setTextColor(Color.parseColor("#ffcccccc"));
		else
			holder.tvTitle.setTextColor(Color.parseColor("#ff666666"));
	}

	public MenuViewTypeAdapter$DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
		return new MenuViewTypeAdapter$DefaultViewHolder(realContentView);
	}

	public View onCreateContentView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(parent.getContext()).inflate(ActivityLayoutRes.menuItem, parent, false);
	}
}
