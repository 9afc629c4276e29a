/*
 * A four-column GridView backed by an ArrayAdapter of ResolveInfo, copied from the given list.
 * Each tile shows the app's label with its icon above. A subclass can add a trailing text tile by
 * returning a string resource from lastTileText. A tap starts the app's launcher activity in a new
 * task and counts one use in AppUsageTracker.
 */
package com.cc.slidingmenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.common.AppUsageTracker;

import java.util.ArrayList;

/**
 * A grid of apps with their icons and labels; a tap starts the app.
 */
public class RecentAppsPage extends GridView implements AdapterView.OnItemClickListener {

	final Handler handler;
	private final ArrayAdapter<ResolveInfo> adapter;

	public RecentAppsPage(Context context, ArrayList apps, Handler handler) {
		super(context);
		this.handler = handler;
		setNumColumns(4);
		final PackageManager pm = context.getPackageManager();
		// The adapter copies the apps into its own list, so later changes to the caller's list
		// show only through setApps.
		adapter = new ArrayAdapter<ResolveInfo>(context, R.layout.sidebar_app_item, new ArrayList<ResolveInfo>(apps)) {
			@Override
			public int getCount() {
				// One more than the app count when a trailing tile is wanted: 5 apps give 6 tiles,
				// with the trailing tile at position 5.
				return super.getCount() + (lastTileText() != 0 ? 1 : 0);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = convertView != null ? (TextView) convertView
						: (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sidebar_app_item, parent, false);
				// super.getCount() is the app count, so this position is the trailing tile, which
				// has no entry for getItem. Clearing the drawables stops a reused view from
				// keeping an app icon.
				if (position == super.getCount()) {
					view.setText(lastTileText());
					view.setCompoundDrawables(null, null, null, null);
					return view;
				}
				ResolveInfo info = getItem(position);
				view.setText(info.loadLabel(pm));
				// setCompoundDrawables draws only with set bounds, so the icon is sized to the
				// dimension resource on every bind.
				int size = getResources().getDimensionPixelSize(R.dimen.sidebar_app_icon_size);
				android.graphics.drawable.Drawable icon = info.loadIcon(pm);
				icon.setBounds(0, 0, size, size);
				view.setCompoundDrawables(null, icon, null, null);
				return view;
			}
		};
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	/** The text of a tile after the apps, 0 for none. */
	int lastTileText() {
		return 0;
	}

	/** Shows these apps instead. */
	public void setApps(ArrayList apps) {
		adapter.clear();
		// clear and addAll notify the grid, so it redraws with the new apps.
		adapter.addAll(apps);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only app positions may reach this; FavoriteAppsPage catches its trailing tile before
		// calling here.
		ResolveInfo info = adapter.getItem(position);
		ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		getContext().startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		AppUsageTracker.getInstance(getContext()).addUse(component);
	}
}
