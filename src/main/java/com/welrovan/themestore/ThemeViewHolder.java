/*
 * Holds the views of one theme row plus the per-row state the adapter's click handlers read: the
 * liked flag and the ThemeDataBean the row shows.
 */
package com.welrovan.themestore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.DisplayUtil;

class ThemeViewHolder extends RecyclerView.ViewHolder{

	final ThemeRecyclerViewAdapter adapter;
	ImageView themePatternImg;
	ImageView themeLikeImg;
	TextView themeTitle;
	TextView themeLikeCounts;
	ImageView themeDownloadImg;
	boolean  themeLike;
	ThemeDataBean bean;
	public ThemeViewHolder(ThemeRecyclerViewAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		themePatternImg = (ImageView) view.findViewById(R.id.theme_item_pattern);
		ViewGroup.LayoutParams layoutParams = themePatternImg.getLayoutParams();
		// Sets the preview height to half of element 0 of DisplayUtil.getDisplayMetrics, fixed
		// once when the holder is made and kept through recycling.
		layoutParams.height = DisplayUtil.getDisplayMetrics(adapter.context)[0]/2;
		themePatternImg.setLayoutParams(layoutParams);
		themeLikeImg = (ImageView) view.findViewById(R.id.theme_like);
		themeTitle =(TextView) view.findViewById(R.id.theme_title);
		themeLikeCounts = (TextView) view.findViewById(R.id.theme_like_count);
		themeDownloadImg = (ImageView) view.findViewById(R.id.theme_download);
		

	}
	
}
