/*
 * RecyclerView adapter that shows AppInfo items as text views, with the icon above the label. Each
 * view is tagged with the app's tag and wired to the given click and long-click listeners. The
 * adapter owns a staggered grid manager that starts with one column, which setNumColumns changes.
 * Its onMeasure sizes the list to fit its rows: the first item's height times the row count,
 * capped by the height on offer. setApps swaps in a new list and rebinds all items.
 */
package com.kk.liblauncher.swipesearch.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.liblauncher.swipesearch.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SearchAppsAdapter extends RecyclerView.Adapter {

    private OnClickListener mClickListener;
    private OnLongClickListener mLongClickListener;

    class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView icon;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, or this cast throws.
            icon = (TextView) itemView;
        }    
    }

    class SearchGridLayoutManager extends StaggeredGridLayoutManager {

        /**
         * Height of one row in pixels, sampled from the first item; 0 means not yet known.
         */
        int mChildHeight = 0;

        public SearchGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                int widthSpec, int heightSpec) {
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);
            // The height is sampled again while it is unknown or above 300, and only when there
            // are items. mApps is the outer adapter's list, reached from this inner class.
            if ((mChildHeight == 0 || mChildHeight > 300) && mApps != null && state.getItemCount() > 0) {
                View child = recycler.getViewForPosition(0);
                if (child != null) {
                    final int measuredChildHeight = child.getMeasuredHeight();
                    if (measuredChildHeight > 0) {
                        mChildHeight = measuredChildHeight;
                    } else {
                        // A view just taken from the recycler may be unmeasured, so it is measured
                        // in the parent's space, none of it used yet.
                        measureChild(child, 0, 0);
                        mChildHeight = child.getMeasuredHeight();
                    }
                }
            }
            int childHeightTotal;
            if (mChildHeight == 0 || mApps == null) {
                // Can't figure out how big to be.
                childHeightTotal = 225;
            } else {
                // Rows are items divided by columns, rounded up. For example, 9 apps in 4 columns
                // give 2 + 1 = 3 rows, so 100-pixel rows ask for 300.
                int rows = mApps.size() / getSpanCount() + (mApps.size() % getSpanCount() > 0 ? 1 : 0);
                // At least one row is kept, so an empty list still gets one row's height.
                childHeightTotal = mChildHeight * Math.max(1, rows);
            }
                // Width is taken as offered, and height is capped at the spec's size: 300 asked in
                // a 250 spec gives 250.
                setMeasuredDimension(widthSize, Math.min(childHeightTotal, heightSize));
        }
    }

    private Context mContext;
    private SearchGridLayoutManager mGridLayoutManager;
    List mApps = new ArrayList();

    public SearchAppsAdapter(Context context, OnClickListener clickListener, OnLongClickListener longClickListener) {
        mContext = context;
        mGridLayoutManager =  new SearchGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mClickListener = clickListener;
        mLongClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // setApps may store null, so the count treats that as empty.
        return mApps == null ? 0 : mApps.size();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mGridLayoutManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the current list are skipped and leave the view as it was.
        if (position < mApps.size()) {
            AppInfo info = (AppInfo) mApps.get(position);
            TextView textView = ((SearchViewHolder) holder).icon;
            textView.setText(info.label);
            textView.setCompoundDrawables(null, info.icon, null, null);
            textView.setTag(info.tag);
            textView.setOnClickListener(mClickListener);
            textView.setOnLongClickListener(mLongClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The parent supplies layout params, but the view is not attached, since RecyclerView
        // attaches it itself.
        return new SearchViewHolder(inflater.inflate(ViewIds.appItemLayout, parent, false));
    }

    public void setApps(List apps) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify.
        mApps = apps;
        notifyDataSetChanged();
    }

    public void setNumColumns(int columns) {
        // The span also sets the row count that onMeasure divides by.
        mGridLayoutManager.setSpanCount(columns);
    }
}
