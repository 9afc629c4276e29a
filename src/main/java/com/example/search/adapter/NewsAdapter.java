/*
 * RecyclerView adapter for news rows. Each row shows a NewsInfo's title and source and, when it
 * has an image URL, a thumbnail loaded by Picasso. The list comes from the two-argument
 * constructor or from setData. With the one-argument constructor, setData must run before the
 * RecyclerView asks for a count. setData only swaps the reference, so callers follow it with
 * notifyDataSetChanged, as NewsFileLoader does. Taps reach the OnNewsClickListener through
 * NewsItemClickListener.
 */
package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.search.ActivityLayoutRes;
import com.example.search.DrawableIds;
import com.example.search.IdRes;
import com.example.search.model.NewsInfo;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

	private Context mContext;

	OnNewsClickListener mOnItemClickLitener;
	private List mInfos;
	/**
	 * Scratch value for the null check in onBindViewHolder; it ends up holding the last bound
	 * row's URL.
	 */
	private String mUrl_img;

	public NewsAdapter(Context context) {
		this.mContext = context;
	}

	public NewsAdapter(Context context, List infos) {
		this.mContext = context;
		this.mInfos = infos;
	}

	public int getItemCount() {
		return this.mInfos.size();
	}

	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.title.setText(((NewsInfo) this.mInfos.get(position)).getTitle());
		holder.source.setText(((NewsInfo) this.mInfos.get(position)).getSource());
		this.mUrl_img = ((NewsInfo) this.mInfos.get(position)).getImageUrl();
		// Visibility is set in both branches because holders are recycled; a reused row would
		// otherwise keep the previous item's icon state.
		if (this.mUrl_img != null) {
			holder.icon.setVisibility(View.VISIBLE);
			// fit() scales the image to the ImageView's measured size, and the same placeholder
			// shows while loading and after a failure.
			Picasso.with(mContext).load(((NewsInfo) this.mInfos.get(position)).getImageUrl()).placeholder(DrawableIds.newsPlaceholder).fit().error(DrawableIds.newsPlaceholder).into(holder.icon);
		} else
			holder.icon.setVisibility(View.GONE);
		// Rows bound before a listener is set get no click handler until they are bound again.
		if (mOnItemClickLitener != null)
			holder.itemView.setOnClickListener(new NewsItemClickListener(this, holder));
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(this, LayoutInflater.from(this.mContext).inflate(ActivityLayoutRes.newsItem, parent, false));
	}

	public void setData(List infos) {
		this.mInfos = infos;
	}

	public void setOnItemClickLitener(OnNewsClickListener listener) {
		this.mOnItemClickLitener = listener;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {

		final NewsAdapter adapter;

		ImageView icon;
		TextView source;
		TextView title;

		public MyViewHolder(NewsAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			this.title = ((TextView) itemView.findViewById(IdRes.newsTitle));
			this.source = ((TextView) itemView.findViewById(IdRes.newsSource));
			this.icon = ((ImageView) itemView.findViewById(IdRes.newsIcon));
		}
	}
}
