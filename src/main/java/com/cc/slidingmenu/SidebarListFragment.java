/*
 * Builds the launcher sidebar as a list fragment whose rows are BaseContainer views. onCreate
 * makes the empty row list and takes the activity as context. onActivityCreated then fills the
 * list through setupItem, attaches a SidebarListAdapter and styles the divider. The row list is
 * the shared state: onDestroy and the sliding-menu open and close hooks walk it to pass lifecycle
 * events to every row, and one SidebarHandler is handed to all rows. setupItem depends on the
 * fragment call order, because it needs mContext and mItemList from onCreate.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Sidebar list. Each row is a BaseContainer view created once in onActivityCreated.
 */
public class SidebarListFragment extends ListFragment {

	Context mContext;
	/**
	 * Filled only by setupItem; onDestroy and the menu hooks check it for null because they can be
	 * called before onCreate has created it.
	 */
	List<BaseContainer> mItemList;
	FavoriteAppContainerView mFavoriteAppContainerView;

	private SidebarListAdapter adapter = null;
	private boolean isLandscape = false;

	/**
	 * The order of the adds sets the row order. The favorites view is also kept in a field so the
	 * activity can reload it after edits.
	 */
	private void setupItem() {
		// TextUtils.equals is null-safe, so a missing setting just means not full screen; the flag
		// is passed to four of the rows when they are built.
		boolean isFullScreen = TextUtils.equals(
				AppSettings.getSidebarScreenMode(mContext), "full screen");

		mFavoriteAppContainerView = new FavoriteAppContainerView(mContext,
				mHandler, isFullScreen);
				
		mItemList.add(new ShortcutContainerView(mContext, mHandler));
		mItemList.add(new ToolsContainerView(mContext, mHandler));
		mItemList.add(new RecentAppsContainerView(mContext, mHandler,isFullScreen));
		mItemList.add(mFavoriteAppContainerView);
		mItemList.add(new iToptoolsContainerView(mContext, mHandler, isFullScreen));
		mItemList.add(new SidebarSettingsContainerView(mContext, mHandler,isFullScreen));
	}

	/**
	 * This only acts in landscape. In portrait the adapter is not notified.
	 */
	public void notifyChange() {
		// Check if we are running in landscape mode
		if (isLandscape) {
			// Covers a call that arrives before onActivityCreated has made the adapter.
			if (adapter == null) {
				adapter = new SidebarListAdapter(this);
			}
			// notify
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Rows must exist before the adapter is built. mContext comes from onCreate.
		setupItem();

		adapter = new SidebarListAdapter(this);
		setListAdapter(adapter);
		// Orientation is read after the adapter is set, so the notifyChange below uses the current
		// orientation.
		isLandscape = this.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		notifyChange();

		// setDivider resets the divider height to the drawable's intrinsic height, so the height
		// of 1 must be set after it.
		this.getListView().setDivider(
				this.getResources().getDrawable(R.color.sidebar_divider));
		this.getListView().setDividerHeight(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mItemList = new ArrayList<BaseContainer>();
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.list,
				null);
		return listView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mItemList != null) {
			// Gives each row the chance to release what it holds; iToptoolsContainerView
			// unregisters its broadcast receivers here.
			for (BaseContainer v : mItemList) {
				v.onContainerDestroy();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Forwards the close to every section, then logs it. A logging failure is ignored so it cannot
	 * interrupt the close.
	 */
	public void onSlidingMenuClosed() {
		if (mItemList != null) {
			for (BaseContainer v : mItemList) {
				v.onMenuClosed();
			}
		}
		try {
			EventLogger.logEvent("Launcher", "closedSidebar");
		} catch (Exception e) {
		}
	}

	public void onSlidingMenuOpened() {
		if (mItemList != null) {
			for (BaseContainer v : mItemList) {
				v.onMenuOpened();
			}
		}
		try {
			EventLogger.logEvent("Launcher", "openSidebar");
		} catch (Exception e) {
		}
	}

	/**
	 * Field initializers run at construction, so mHandler is already set when setupItem passes it
	 * to the rows.
	 */
	private Handler mHandler = new SidebarHandler(this);
}
