/*
 * Shows a grid of locker themes loaded in the background and opens the store page for a tapped
 * theme. onShow starts the first load, and refresh cancels any running LoadThemesTask before
 * starting another; each load first clears or creates the onlineThemes list. resetAdapter builds a
 * new ThemeGridAdapter over that list and binds it to the grid found in onInit, while
 * notifyAdapterChanged only asks the existing adapter to redraw.
 */
package com.cc.launcher.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.model.ThemeItem;
import com.cc.launcher.util.AppListUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LockerOnlineView extends TabView implements
		AdapterView.OnItemClickListener {
	/**
	 * LockerThemeTabActivity.gotoTab shows the apply-theme progress dialog only while this is
	 * true; the load's end dismisses it.
	 */
	public static boolean isLoading = false;
	ThemeGridAdapter adapter;
	Context context;
	GridView gridView;
	List onlineThemes;
	LoadThemesTask loadTask;
	/**
	 * True until the first onShow starts a load; onDestroyView also clears it so no load starts
	 * after teardown.
	 */
	private boolean needsLoad = true;
	int pageIndex = 0;
	ProgressDialog progressDialog;

	/**
	 * Only this constructor stores the progress dialog; the other two leave it null.
	 */
	public LockerOnlineView(Context context, ProgressDialog progressDialog) {
		super(context);
		this.context = context;
		initView();
		this.progressDialog = progressDialog;
	}

	public LockerOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public LockerOnlineView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		initView();
	}

	/**
	 * Returns a new list holding only the package names from the input that are not installed; a
	 * null input gives null and an empty input gives an empty list.
	 */
	public static List filterUninstalled(Context context, List list) {
		if (list != null) {
			List mList = new ArrayList();
			for (String pkg : (List<String>) list) {
				if (!AppListUtils.isAppInstalled(context, pkg)) {
					mList.add(pkg);
				}
			}
			return mList;
		} else {
			return null;
		}
	}

	/**
	 * The argument goes unchanged to the task: onShow passes 1 and refresh passes 2.
	 */
	private void loadOnlineThemes(int k) {
		if (onlineThemes != null) {
			onlineThemes.clear();
		} else {
			onlineThemes = new ArrayList();
		}
		loadTask = new LoadThemesTask(this);
		// The shared thread pool lets this load run alongside other AsyncTasks instead of queuing
		// behind them on the serial executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Integer[] { k });
	}

	/**
	 * Compares with the static package chosen in LockerInstalledView, so both tabs agree on the
	 * current theme.
	 */
	static boolean isCurrentTheme(String packageName) {
		return TextUtils.equals(packageName, LockerInstalledView.selectedPackage);
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.theme_list_view, this,
				true);
	}

	final String readConfigFile() {
		InputStream isr = getResources().openRawResource(
				R.raw.locker_theme_config);
		String config = null;
		try {
			// The buffer is sized from available() and filled by a single read, so the text holds
			// only what that read returned; an empty resource or an IOException gives null.
			byte[] res = new byte[isr.available()];
			int length = isr.read(res);
			if (length > 0) {
				config = new String(res, 0, length);
				config = config.trim();
			}
		} catch (IOException e) {
		} finally {
			// The stream is closed in every case, and a failure while closing is ignored.
			try {
				isr.close();
			} catch (IOException e) {
			}
		}
		return config;
	}

	final void resetAdapter() {
		if (adapter != null) {
			adapter.release();
		}
		adapter = new ThemeGridAdapter(context, onlineThemes);
		gridView.setAdapter(adapter);
	}

	final void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onShow() {
		super.onShow();
		if (needsLoad) {
			loadOnlineThemes(1);
			needsLoad = false;
		}
	}

	@Override
	protected final void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}

	@Override
	public final void refresh() {
		// The running task is cancelled before the list is cleared and a new load starts.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadOnlineThemes(2);
	}

	@Override
	protected final void onDestroyView() {
		super.onDestroyView();
		needsLoad = false;
		if (onlineThemes != null) {
			onlineThemes.clear();
		}
		if (adapter != null) {
			adapter.release();
		}
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

		// The click position indexes straight into onlineThemes, so the grid must be showing this
		// same list.
		ThemeItem theme = (ThemeItem) onlineThemes.get(position);

		AppListUtils.openMarketPage(context, theme.packageName);
	}

}
