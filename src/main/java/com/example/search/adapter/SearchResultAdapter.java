/*
 * Adapter that lists AppInfo entries, showing each app's icon in an ImageButton with its title,
 * and launches the app when the icon is tapped. It takes no outside listener. Each bind gives the
 * icon a SearchResultItemClickListener, which reads allApps and mContext directly.
 */
package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.search.ActivityLayoutRes;
import com.example.search.IdRes;
import com.example.search.model.AppInfo;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MyViewHolder> {

	/**
	 * Package-private so that SearchResultItemClickListener can read the list and the context.
	 */
	ArrayList allApps;
	Context mContext;

	public SearchResultAdapter(ArrayList allApps, Context context) {
		this.allApps = allApps;
		this.mContext = context;
	}

	public int getItemCount() {
		return this.allApps.size();
	}

	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.icon.setImageDrawable(((AppInfo) this.allApps.get(position)).icon);
		holder.title.setText(((AppInfo) this.allApps.get(position)).title);
		// The listener goes on the icon button, not on itemView, so tapping the title does
		// nothing.
		holder.icon.setOnClickListener(new SearchResultItemClickListener(this, holder));
	}

	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		return new MyViewHolder(this, LayoutInflater.from(this.mContext).inflate(ActivityLayoutRes.searchResultItem, viewGroup, false));
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		final SearchResultAdapter adapter;
		ImageButton icon;
		TextView title;

		public MyViewHolder(SearchResultAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			this.icon = ((ImageButton) itemView.findViewById(IdRes.appIcon));
			this.title = ((TextView) itemView.findViewById(IdRes.itemTitle));
		}
	}
}
