/*
 * Shows the activity's items as rows of icon, title and summary, reusing inflated rows through a
 * ViewHolder kept in each view's tag. Each bind picks a path by sourceType. Types 3 or 4 register
 * the row with the item's fbAd, and 5 with its duAd. Type 1 gets an AppInstallClickListener, and
 * any other value gets a DetailClickListener. Every call reads activity.items directly, so
 * notifyDataSetChanged must follow any change to it.
 */
package com.cc.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecommendAdapter extends BaseAdapter {
    private AppPickInfo currentItem;
    private HashMap itemCache = new HashMap();
    final AdAppRecommendActivity activity;

    public RecommendAdapter(AdAppRecommendActivity pickActivity, Context context) {
        activity = pickActivity;
        // The inflater is stored on the activity, where getView reads it, so it must be set before
        // the first row is built.
        activity.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        currentItem = (AppPickInfo) activity.items.get(position);
        View view = convertView;
        if (convertView == null) {
            view = activity.inflater.inflate(R.layout.pick_listview_row, parent, false);

            ViewHolder holder = new ViewHolder(this);
            holder.item = currentItem;
            holder.titleView = (TextView) view.findViewById(R.id.titleId);
            holder.summaryView = (TextView) view.findViewById(R.id.summaryId);
            holder.iconView = (ImageView) view.findViewById(R.id.iconId);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        // Set on every bind, because a recycled row's holder still points at the item it showed
        // before.
        holder.item = currentItem;
        if (holder.iconView != null) {
            com.squareup.picasso.Picasso.with(activity.getApplicationContext()).load(currentItem.iconUrl)
                    .placeholder(R.mipmap.ic_launcher_application).into(holder.iconView);
        }

        holder.titleView.setText(currentItem.title);
        holder.summaryView.setText(currentItem.summary);

        if (currentItem.sourceType == 3 || currentItem.sourceType == 4) {
            com.facebook.ads.q fbAd = currentItem.fbAd;
            if (fbAd != null) {
                // Calls u(), then a(view, list) with a one-element list holding the row, then
                // attaches a listener; the type-5 branch follows the same order with f_().
                fbAd.u();
                List list = new ArrayList();
                list.add(view);
                fbAd.a(view, list);
                fbAd.a(new FbAdListener(this));
            }
        } else if (currentItem.sourceType == 5) {
            com.duapps.ad.entity.a.a ad = currentItem.duAd;
            if (ad != null) {
                ad.f_();
                List list = new ArrayList();
                list.add(view);
                ad.a(view, list);
                ad.a(new DuAdRowListener(this));
            }
        } else if (currentItem.sourceType == 1) {
            view.setOnClickListener(new AppInstallClickListener(this));
        } else {
            view.setOnClickListener(new DetailClickListener(this));
        }

        return view;
    }


}
