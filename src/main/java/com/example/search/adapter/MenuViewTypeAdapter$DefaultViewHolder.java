package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.search.IdRes;

/**
 * Holds the menu title view and acts as its row's own click listener.
 */
public class MenuViewTypeAdapter$DefaultViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {
	public TextView tvTitle;

	public MenuViewTypeAdapter$DefaultViewHolder(View paramView) {
		super(paramView);
		// Setting a listener also makes the row clickable.
		paramView.setOnClickListener(this);
		this.tvTitle = ((TextView) paramView.findViewById(IdRes.menuTitle));
	}

	public void onClick(View paramView) {
	}
}
