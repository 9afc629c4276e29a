/*
 * Adapter for top-site rows. Each row shows a TopSiteInfo's name and an icon that Picasso loads
 * from getIconUrl. Names get a capital first letter, and one exact name is fully upper-cased
 * instead. As with NewsAdapter, the list comes from the constructor or setData, and taps reach the
 * OnTopSiteClickListener through TopSiteItemClickListener.
 */
package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.search.ActivityLayoutRes;
import com.example.search.DrawableIds;
import com.example.search.IdRes;
import com.example.search.model.TopSiteInfo;

import java.util.List;

public class TopSitesAdapter extends RecyclerView.Adapter<TopSitesAdapter.MyViewHolder> {

	OnTopSiteClickListener mOnItemClickLitener;
	private Context mContext;
	private List mInfos;

	public TopSitesAdapter(Context context) {
		this.mContext = context;
	}

	public TopSitesAdapter(Context context, List infos) {
		this.mContext = context;
		this.mInfos = infos;
	}

	/**
	 * Upper-cases only the first character, so "news" becomes "News". An empty string makes
	 * substring throw, and null throws as well; either exception is caught and the input is
	 * returned unchanged.
	 */
	public String captureName(String name) {
		String str;
		try {
			str = name.substring(0, 1).toUpperCase() + name.substring(1);
		} catch (Exception e) {
			str = name;
		}
		return str;
	}

	public int getItemCount() {
		return this.mInfos.size();
	}

	public void onBindViewHolder(MyViewHolder holder, int position) {

		String result = ((TopSiteInfo) this.mInfos.get(position)).getName();
		// The comparison is case-sensitive, so any other casing of that name goes through
		// captureName.
		if (result.equals("cnn"))
			result = result.toUpperCase();
		else
			result = captureName(result);
		holder.title.setText(result);
		// Unlike NewsAdapter there is no fit() here, so the image keeps its own size inside the
		// ImageButton. The placeholder also serves as the error image.
		Picasso.with(this.mContext).load(((TopSiteInfo) this.mInfos.get(position)).getIconUrl()).placeholder(DrawableIds.sitePlaceholder).error(DrawableIds.sitePlaceholder).into(holder.icon);
		if (this.mOnItemClickLitener != null)
			holder.itemView.setOnClickListener(new TopSiteItemClickListener(this, holder));
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(this, LayoutInflater.from(this.mContext).inflate(ActivityLayoutRes.topSiteItem, parent, false));
	}

	public void setData(List infos) {
		this.mInfos = infos;
	}

	public void setOnItemClickLitener(OnTopSiteClickListener listener) {
		this.mOnItemClickLitener = listener;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		final TopSitesAdapter adapter;
		ImageButton icon;
		TextView title;

		public MyViewHolder(TopSitesAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			this.icon = ((ImageButton) itemView.findViewById(IdRes.siteIcon));
			this.title = ((TextView) itemView.findViewById(IdRes.siteTitle));
		}
	}
}
