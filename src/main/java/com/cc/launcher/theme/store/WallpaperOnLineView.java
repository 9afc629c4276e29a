/*
 * Shows the online wallpaper list in a grid, parsed from the cached list file that WallpaperStore
 * names. A tapped entry opens in WallpaperViewPagerActivity. The list is loaded lazily: onInit
 * only finds the grid, and the first onShow loads the list and builds the adapter. refresh reloads
 * into the same list for the existing adapter. onInit must run before onShow, since onShow uses
 * gridView.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.data.WallpaperStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperOnLineView extends TabView implements AdapterView.OnItemClickListener {

	private GridView gridView;
	private OnlineWallpaperAdapter adapter;
	private List wallpapers;
	/**
	 * True until the first onShow builds the adapter; onDestroyView also clears it.
	 */
	private boolean needReload = true;
	private Context context;

	public WallpaperOnLineView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public WallpaperOnLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public WallpaperOnLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.play_wallpaper_online_view, this, true);
	}

	/**
	 * If the cache path is null or empty, the list is left empty. Otherwise it is filled in place
	 * with the parsed list, so the adapter holding it shows the reload.
	 */
	private void loadWallpapers() {

		if(null != wallpapers) {
    		wallpapers.clear();
        } else {
        	wallpapers = new ArrayList();
        }

		String path = WallpaperStore.getCachedListPath(context);

		if(null == path || path.length() == 0) {
			return;
		}

		wallpapers.addAll(WallpaperStore.parseWallpapers(path));

	}

    @Override
	public final void onShow() {
        super.onShow();
        if(needReload) {
			loadWallpapers();
			if(null != adapter) {
				adapter.release();
	        }
			adapter = new OnlineWallpaperAdapter(context, wallpapers);
			gridView.setAdapter(adapter);
			needReload = false;
        }
	}

	@Override
	public final void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		gridView = (GridView) findViewById(R.id.photo_grid);
		gridView.setOnItemClickListener(this);
	}

    @Override
	public final void onHide() {
        super.onHide();
    }

    @Override
	public final void refresh() {
        // Refills the same list object the adapter holds, so notifyDataSetChanged shows the new
        // entries. Before the first onShow there is no adapter, and only the list is loaded.
        loadWallpapers();
        if(null != adapter) {
        	adapter.notifyDataSetChanged();
        }
    }

    /**
     * Before the first onShow there is nothing to release. Clearing needReload stops any later
     * onShow from rebuilding.
     */
    @Override
	public final void onDestroyView() {
        super.onDestroyView();
        needReload = false;
        if (adapter != null) {
            wallpapers.clear();
            adapter.release();
        }
    }

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {

		Intent intent = new Intent(getContext(), WallpaperViewPagerActivity.class);

		// The clicked cell's tag is passed as the extra, so it must be Serializable or the cast
		// fails. Request code 1 is used here as well.
		intent.putExtra("wallpaper_data", (Serializable)view.getTag());
		((Activity)getContext()).startActivityForResult(intent, 1);

	}

}
