/*
 * Binds a list of HashMap rows to grid cells inflated from wallpaper_list_item, loading each row's
 * wallpaper_preview_url into the cell's ImageView through Picasso. The list is swapped with
 * setLists when a sort tag is clicked, and the caller must then call notifyDataSetChanged (the
 * fragment's update) for the grid to redraw. getLists lets the fragment's click handler read the
 * row at a clicked position from whichever list is current.
 */
package com.welrovan.themestore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

class WallpaperRecyclerViewAdapter extends RecyclerView.Adapter<WallpaperRecyclerViewAdapter.ViewHolder> {

	final WallpaperTabFragment fragment;
	private Context context;
	private List lists;

	public WallpaperRecyclerViewAdapter(WallpaperTabFragment fragment, Context context, List lists) {
		this.fragment = fragment;
		this.context = context;
		this.lists = lists;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.wallpaper_list_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Drawable placeholder = fragment.getResources().getDrawable(
				R.drawable.place_holder_wallpaper);
		
		// Each element must be a HashMap holding a String under wallpaper_preview_url; any other
		// element type throws ClassCastException here.
		String previewUrl = (String) ((HashMap) lists.get(position)).get("wallpaper_preview_url");
		// Load the preview image with the placeholder shown until it arrives
		Picasso.with(context).load(previewUrl).placeholder(placeholder).into(holder.wallpaperPreview);
	}
	
	public List getLists() {
		return lists;
	}
	
	/**
	 * Only the reference changes; the RecyclerView is not told, so the cells keep showing the old
	 * rows until the caller refreshes them.
	 */
	public void setLists(List lists) {
		this.lists = lists;
	}

	@Override
	public int getItemCount() {
		return lists.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		ImageView wallpaperPreview;
		public ViewHolder(View itemView) {
			super(itemView);
			wallpaperPreview = (ImageView) itemView.findViewById(R.id.wallpaper_preview);
		}

	}
}
