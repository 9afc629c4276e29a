/*
 * Shows the locker theme packages installed on the device as a grid and lets the user apply,
 * share, rate or uninstall one. loadInstalledApps queries the activities that answer the theme
 * action, and collectInstalledApps turns each match into a ThemeItem in the installedApps list
 * that a ThemeGridAdapter displays. The static selectedPackage marks the current item;
 * setCurrentTheme and applyTheme set it, and LockerOnlineView reads it. onInit must run before
 * onShow, because onShow binds the adapter to the grid that onInit looks up.
 */
package com.cc.launcher.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.cc.launcher.R;
import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.theme.store.model.ThemeItem;
import com.cc.launcher.util.AppListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LockerInstalledView extends TabView implements
		AdapterView.OnItemClickListener {
	public static int defaultPosition = 0;
	/**
	 * Because this is static, every instance shares it; collectInstalledApps compares each item
	 * with it to set the selected flag.
	 */
	public static String selectedPackage;
	private ThemeGridAdapter adapter;
	private GridView gridView;
	List installedApps;
	private HashMap labelPositions;
	/**
	 * True until the first onShow has loaded the list; onDestroyView also clears it, so a later
	 * onShow neither reloads nor rebinds.
	 */
	private boolean needsReload = true;
    private List unusedList = new ArrayList();
	Context context;
	/**
	 * A theme app must handle this intent action to be listed here.
	 */
	private String themeAction = "com.cc.locker.theme.action";

	public LockerInstalledView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public LockerInstalledView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public LockerInstalledView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		initView();
	}

	private void collectInstalledApps(PackageManager packageManager,
			List<ResolveInfo> ris) {
		// Numbering continues from the current list size; with an empty list the first match gets
		// 0.
		int position = installedApps.size();
		for (int i = 0; i < ris.size(); ++i) {
			ResolveInfo ri = ris.get(i);
			ThemeItem app = new ThemeItem();
			app.packageName = ri.activityInfo.packageName;
			app.label = ri.activityInfo.loadLabel(packageManager).toString();
			app.selected = TextUtils.equals(app.packageName, selectedPackage);
			// Position follows the match index even for a match later skipped as a duplicate, so
			// with three matches whose second repeats the first package, the kept items get 0 and
			// 2.
			app.position = i + position;
			boolean exist = false;
			for (ThemeItem dApp : (List<ThemeItem>) installedApps) {
				if (TextUtils.equals(dApp.packageName, app.packageName)) {
					exist = true;
					break;
				}
			}
			if (!exist) {
				installedApps.add(app);
				// A repeated label overwrites the earlier entry, so the map keeps the last
				// position seen for each label.
				labelPositions.put(app.label, Integer.valueOf(app.position));
			}
		}
	}

	// Asks the locker app to switch to the chosen theme, or offers to install the locker first
	void applyTheme(int position) {
		// Without the locker app nothing is applied, and the dialog's install button hands off to
		// InstallLockerListener; an item that is already selected skips both branches, so no
		// broadcast is sent again.
		if (!AppListUtils.isAppInstalled(this.context, "com.cc.locker")) {
			new AlertDialog.Builder(this.context, R.style.HoloLightAlertDialog)
					.setTitle(R.string.notice)
					.setMessage(R.string.not_install_locker_tips)
					.setNegativeButton(R.string.cancel, null)
					.setPositiveButton(R.string.install,
							new InstallLockerListener(this)).show();
		} else if (!((ThemeItem) installedApps.get(position)).selected) {
			// Clearing every flag first leaves exactly one item marked selected after the switch.
			for (int i = 0; i < installedApps.size(); i++) {
				((ThemeItem) installedApps.get(i)).selected = false;
			}
			((ThemeItem) installedApps.get(position)).selected = true;
			selectedPackage = ((ThemeItem) installedApps.get(position)).packageName;
			String label = ((ThemeItem) installedApps.get(position)).label;
			// The broadcast names the chosen theme in its package_name extra, and the grid is then
			// redrawn to move the selection mark.
			Intent intent = new Intent("com.cc.locker.action_change_theme");
			intent.putExtra("package_name", selectedPackage);
			this.context.sendBroadcast(intent);
			notifyAdapterChanged();
			return;
		}
	}

	private void initView() {
		LayoutInflater.from(this.context).inflate(R.layout.theme_list_view,
				this, true);
	}

	private void loadInstalledApps() {
		// The same list object is cleared and refilled rather than replaced, so refresh can keep
		// the adapter built in onShow and only ask it to redraw.
		if (installedApps != null) {
			installedApps.clear();
		} else {
			installedApps = new ArrayList();
		}
		if (labelPositions == null) {
			labelPositions = new HashMap();
		} else {
			labelPositions.clear();
		}
		// Any exception or OutOfMemoryError during the query is swallowed, leaving the list empty
		// or partly filled.
		try {
			PackageManager packageManager = this.context.getPackageManager();
			Intent mainIntent = new Intent(themeAction);
			collectInstalledApps(packageManager,
					packageManager.queryIntentActivities(mainIntent, 0));
			return;
		} catch (Exception e) {
			return;
		} catch (OutOfMemoryError e) {
			return;
		}
	}

	final void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onShow() {
		super.onShow();
		if (needsReload) {
			loadInstalledApps();
			// The previous adapter is released before a new one is built over the freshly loaded
			// list.
			if (adapter != null) {
				adapter.release();
			}
			adapter = new ThemeGridAdapter(this.context, installedApps);

			gridView.setAdapter(adapter);
			needsReload = false;
		}
	}

	@Override
	protected final void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		labelPositions = new HashMap();
	}

	@Override
	public final void setCurrentTheme(String packageName) {
		// Storing the package before the next load makes that load mark the matching item as
		// selected.
		selectedPackage = packageName;
		super.setCurrentTheme(packageName);
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}

	@Override
	public final void refresh() {
		loadInstalledApps();
		notifyAdapterChanged();
	}

	@Override
	protected final void onDestroyView() {
		super.onDestroyView();
		needsReload = false;
		if (adapter != null) {
			adapter.release();
			// The list is cleared only when an adapter exists, which happens once onShow has
			// loaded it.
			installedApps.clear();
		}
		labelPositions.clear();
	}

	public void onItemClick(AdapterView<?> av, final View v, int position,
			long id) {

		final ChooseDialog chooseDialog = new ChooseDialog(this.context);

		final String packageName = ((ThemeItem) installedApps.get(position)).packageName;

		final String label = ((ThemeItem) installedApps.get(position)).label;
		ListView listView = new ListView(this.context);
		List<String> list = new ArrayList<String>();
		list.add(this.context.getString(R.string.theme_apply));
		list.add(this.context.getString(R.string.btn_share));
		list.add(this.context.getString(R.string.theme_rate));

		// The first four grid positions and this app's own package get no uninstall entry; for
		// example, position 5 holding another package gets a fourth menu item.
		if (position != 0 && position != 1 && position != 2 && position != 3
				&& !TextUtils.equals(this.context.getPackageName(), packageName)) {
			list.add(this.context.getString(R.string.theme_uninstall));
		}

		ListDialogAdapter ldAdapter = new ListDialogAdapter(this.context, list);
		listView.setAdapter(ldAdapter);
		chooseDialog.setContent(listView);
		android.view.ViewGroup.LayoutParams params = listView
				.getLayoutParams();
		// The width is given in pixels, not density-independent units.
		params.width = 320;
		// The listener receives the position, package, label and dialog, so the chosen action
		// knows which theme it concerns.
		listView.setOnItemClickListener(new ThemeMenuClickListener(this,
				position, packageName, label, chooseDialog));
		chooseDialog.show();
	}

}
