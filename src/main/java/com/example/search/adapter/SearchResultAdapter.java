package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.search.ActivityLayoutRes;
import com.example.search.model.AppInfo;

import java.util.ArrayList;

/**
 * Shows app icons with their titles; tapping an icon starts that app.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter$MyViewHolder> {

	ArrayList allApps;
	Context mContext;

	/**
	 * The list is held by reference and must contain only AppInfo items.
	 */
	public SearchResultAdapter(ArrayList allApps, Context context) {
		this.allApps = allApps;
		this.mContext = context;
	}

	public int getItemCount() {
		return this.allApps.size();
	}

	public void onBindViewHolder(SearchResultAdapter$MyViewHolder holder, int position) {
		holder.icon.setImageDrawable(((AppInfo) this.allApps.get(position)).icon);
		holder.title.setText(((AppInfo) this.allApps.get(position)).title);
		// Only the icon takes taps, not the whole row; each bind replaces the previous listener.
		holder.icon.setOnClickListener(new SearchResultItemClickListener(this, holder));
	}

	public SearchResultAdapter$MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		return new SearchResultAdapter$MyViewHolder(this, LayoutInflater.from(this.mContext).inflate(ActivityLayoutRes.searchResultItem, viewGroup, false));
	}
}
