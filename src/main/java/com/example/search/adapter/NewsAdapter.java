package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.example.search.ActivityLayoutRes;
import com.example.search.DrawableIds;
import com.example.search.model.NewsInfo;

import java.util.List;

/**
 * Shows news rows with a title, a source and an optional image loaded by URL.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter$MyViewHolder> {

	private Context mContext;

	OnNewsClickListener mOnItemClickLitener;
	private List mInfos;
	private String mUrl_img;

	/**
	 * Leaves the list null, so setData must run before the adapter is first counted or bound.
	 */
	public NewsAdapter(Context paramContext) {
		this.mContext = paramContext;
	}

	public NewsAdapter(Context paramContext, List paramList) {
		this.mContext = paramContext;
		this.mInfos = paramList;
	}

	public int getItemCount() {
		return this.mInfos.size();
	}

	public void onBindViewHolder(NewsAdapter$MyViewHolder paramMyViewHolder, int paramInt) {
		paramMyViewHolder.title.setText(((NewsInfo) this.mInfos.get(paramInt)).getTitle());
		paramMyViewHolder.source.setText(((NewsInfo) this.mInfos.get(paramInt)).getSource());
		this.mUrl_img = ((NewsInfo) this.mInfos.get(paramInt)).getImageUrl();
		// Visibility is set in both branches because recycled rows would otherwise keep the last
		// row's state.
		if (this.mUrl_img != null) {
			paramMyViewHolder.icon.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(((NewsInfo) this.mInfos.get(paramInt)).getImageUrl()).placeholder(DrawableIds.newsPlaceholder).fit().error(DrawableIds.newsPlaceholder).into(paramMyViewHolder.icon);
		} else
			paramMyViewHolder.icon.setVisibility(View.GONE);
		// The listener is attached only if set before binding; rows bound earlier keep no
		// listener.
		if (mOnItemClickLitener != null)
			paramMyViewHolder.itemView.setOnClickListener(new NewsItemClickListener(this, paramMyViewHolder));
	}

	@Override
	public NewsAdapter$MyViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
		return new NewsAdapter$MyViewHolder(this, LayoutInflater.from(this.mContext).inflate(ActivityLayoutRes.newsItem, paramViewGroup, false));
	}

	/**
	 * Replaces the list without notifying; callers must call notifyDataSetChanged themselves, as
	 * NewsFileLoader does.
	 */
	public void setData(List paramList) {
		this.mInfos = paramList;
	}

	public void setOnItemClickLitener(OnNewsClickListener paramOnNewsClickListener) {
		this.mOnItemClickLitener = paramOnNewsClickListener;
	}
}
