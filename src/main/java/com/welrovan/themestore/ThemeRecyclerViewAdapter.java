/*
 * Binds each theme row from a HashMap built by the fragment's setData, holding the preview URL,
 * title, ThemeDataBean and config like count. The count and liked flag shown are read from the
 * fragment's shared preferences under keys made from the title plus a suffix, with the config
 * count and false passed as defaults. Tapping the heart flips the stored flag, moves the stored
 * count by one, and asks the fragment to redraw every row. Tapping download starts a download task
 * for the row's theme.
 */
package com.welrovan.themestore;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.DownLoaderTaskUtil;

import java.util.HashMap;
import java.util.List;

class ThemeRecyclerViewAdapter extends RecyclerView.Adapter<ThemeViewHolder>{
	final ThemeTabFragment fragment;
	private LayoutInflater inflater;
	Context context;
	private List list ;
	
	public ThemeRecyclerViewAdapter(ThemeTabFragment themetabfragment,Context context,List list){
    super();
    fragment = themetabfragment;
	this.context = context;
	this.list = list;
	inflater = LayoutInflater.from(this.context);
	
	}
	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(final ThemeViewHolder holder, int position) {
		BitmapDrawable themeSelectedImgDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.theme_like_selected);
		BitmapDrawable  themeUnselectedImgDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.theme_like_unselected);
		final String imgUrl = (String) ((HashMap) list.get(position))
				.get("theme_preview_url");
		final String themeTitle = (String) ((HashMap) list.get(position))
				.get("theme_title");
		final ThemeDataBean themeDataObject = (ThemeDataBean) ((HashMap) list
				.get(position)).get("theme_object");
		final int themeLikeCount = Integer
				.parseInt((String) ((HashMap) list
						.get(position))
						.get("theme_like_count"));
		// Key is title plus suffix, e.g. "Forest" gives "Forest_praise_counts"; a config count of
		// "12" is passed as the default.
		final int likeCount = fragment.sp.getPraiseCounts(themeTitle
				+ fragment.praiseCount, themeLikeCount);
		final boolean liked = fragment.sp.getIsInterested(themeTitle
				+ fragment.isInterested, false);
		Drawable patternImgDrawable = fragment.getResources().getDrawable(R.drawable.place_holder_theme);		
		
		Picasso.with(context).load(imgUrl).placeholder(patternImgDrawable).into(holder.themePatternImg);
		
		holder.themeTitle.setText(themeTitle);
		holder.themeLikeCounts.setText(String.valueOf(likeCount)
				+ " likes");
		holder.themeLike = liked;
		holder.bean = themeDataObject;
		if(liked){
			holder.themeLikeImg.setImageBitmap( themeSelectedImgDrawable.getBitmap());
		}else{
			holder.themeLikeImg.setImageBitmap(themeUnselectedImgDrawable.getBitmap());
		}
		holder.themeLikeImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads back from the row's views rather than the bind-time locals, so it uses
				// whatever this recycled holder shows now.
				String themeTitle = (String) holder.themeTitle.getText();
				boolean isInterestedState = holder.themeLike;
				// Recovers the number by stripping the suffix the bind step appended, e.g. "13
				// likes" gives 13.
				int praiseCounts = Integer.parseInt(((String)holder.themeLikeCounts.getText()).replace(" likes", ""));
				if (isInterestedState) {
					holder.themeLikeImg.setImageBitmap(themeUnselectedImgDrawable.getBitmap());
					fragment.sp
							.setPraiseCounts(
									themeTitle + fragment.praiseCount,
									praiseCounts - 1);
					fragment.sp
					.setIsInterested(
							themeTitle + fragment.isInterested, false);
				} else {
					holder.themeLikeImg.setImageBitmap(themeSelectedImgDrawable.getBitmap());
					fragment.sp
							.setPraiseCounts(
									themeTitle + fragment.praiseCount,
									praiseCounts + 1);
					fragment.sp
					.setIsInterested(
							themeTitle + fragment.isInterested, true);
				}
				// notifyDataSetChanged rebinds every row, and binding rereads the count and flag
				// just stored, so the text and heart pick up the new values.
				fragment.update();
			
				
			}
		});
		
		holder.themeDownloadImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// holder.bean is set on each bind, so the task gets the theme this row shows at
				// tap time.
				DownLoaderTaskUtil themeDownloadTask = new DownLoaderTaskUtil(context,holder.bean);
				themeDownloadTask.execute();
			}
		});
	}

	@Override
	public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ThemeViewHolder(this,
				inflater.inflate(R.layout.theme_lists_item, parent, false));
	}
	
	/**
	 * Only swaps the reference; callers follow it with fragment.update() so the rows are redrawn
	 * from the new list.
	 */
	public void setLists(List list){
		this.list = list;
	}

}
