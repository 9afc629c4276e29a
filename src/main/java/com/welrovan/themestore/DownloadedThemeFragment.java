/*
 * Builds its list from the theme config each time its view is made, and again on every update
 * broadcast, keeping only themes whose folder exists on disk. The adapter reads dataLists
 * directly, so every refill happens in place and is followed by notifyDataSetChanged. The receiver
 * lives from onCreateView until onDestroy, and a later onCreateView unregisters the old receiver
 * before registering a new one. Each row's Apply button sends one broadcast that names the theme.
 */
package com.welrovan.themestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page 0 of the Downloaded tab: the configured themes whose folder has been unpacked under
 * .Theme/, each with an Apply button. Apply tells the launcher with ACTION_APPLY_THEME_NEWSTORE,
 * naming the theme's folder, the directory it lies in and this store as the theme's package.
 * Refreshes on ThemeTabFragment.ACTION_UPDATE_THEME.
 */
public class DownloadedThemeFragment extends Fragment {

	public static final String ACTION_APPLY_THEME_NEWSTORE = "com.cc.launcher.ACTION_APPLY_THEME_NEWSTORE";
	public static final String THEME_PACKAGE = "com.welrovan.themestore";

	/** ThemeDataBean rows, held by the adapter and refilled in place. */
	List dataLists = new ArrayList();
	/**
	 * The hosting activity, set in onCreateView; receivers, inflation, Picasso and broadcasts all
	 * go through it, so none of them work before the view is made.
	 */
	Context context;
	private BroadcastReceiver receiver;
	private RecyclerView.Adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Without this, a view made again would leave the old receiver registered beside the new
		// one, and each broadcast would refill the list twice.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The receiver runs on the main thread, and registration happens inside
				// onCreateView, so adapter is already assigned by the time any broadcast arrives.
				initThemeData();
				adapter.notifyDataSetChanged();
			}
		};
		IntentFilter filter = new IntentFilter(ThemeTabFragment.ACTION_UPDATE_THEME);
		// Both the store's update action and the config service's action trigger the same refill.
		filter.addAction(ThemeConfigService.ACTION_GET_CONFIG_FILE_THEME);
		context.registerReceiver(receiver, filter);
		View view = inflater.inflate(R.layout.downloaded_theme_fragment, container, false);
		RecyclerView listView = (RecyclerView) view.findViewById(R.id.downloaded_theme_view);
		// The list is filled before the adapter exists, so the first layout already has its rows.
		initThemeData();
		adapter = new ThemeAdapter();
		listView.setLayoutManager(new LinearLayoutManager(context));
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A fragment destroyed without ever making its view never registered a receiver, hence the
		// null check.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	/**
	 * Lists the themes of the "theme_config" data whose folder exists. Without a config the list
	 * stays empty.
	 */
	final void initThemeData() {
		// Cleared first, so a failed read or parse leaves an empty list rather than stale rows.
		dataLists.clear();
		try {
			// A missing config, bad JSON or a missing array throws and is caught below; a missing
			// name or preview reads as an empty string through optString.
			JSONArray themes = new JSONObject(ThemeConfigService.getThemeConfigData(ThemeConfigService.THEME_CONFIG))
					.getJSONArray(ThemeConfigService.THEME_CONFIGS);
			for (int i = 0; i < themes.length(); i++) {
				JSONObject obj = themes.getJSONObject(i);
				ThemeDataBean theme = new ThemeDataBean();
				theme.themeName = obj.optString(ThemeConfigService.THEME_NAME);
				theme.themePreviewImgUrl = obj.optString(ThemeConfigService.THEME_PREVIEW);
				// Every theme gets the same parent directory. For example, with themes A and B in
				// the config and only .Theme/A on disk, dataLists ends up holding only A.
				theme.themeFilePath = FileUtil.getBasePathThemeFile() + "/.Theme/";
				if (FileUtil.isExistsFile(theme.themeFilePath + theme.themeName)) {
					dataLists.add(theme);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The launcher keeps these as its theme settings (ThemeUtil) and reads the theme's images
	 * from path + name + "/".
	 */
	final void applyTheme(ThemeDataBean theme) {
		Intent intent = new Intent(ACTION_APPLY_THEME_NEWSTORE);
		intent.putExtra("extra_theme_file_name", theme.themeName);
		intent.putExtra("extra_theme_file_path", theme.themeFilePath);
		intent.putExtra("EXTRA_THEME_PKG", THEME_PACKAGE);
		context.sendBroadcast(intent);
	}

	class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

		@Override
		public int getItemCount() {
			return dataLists.size();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(context).inflate(
					R.layout.downloaded_theme_item, parent, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Declared final so the click listener applies the theme bound to this row at bind
			// time.
			final ThemeDataBean theme = (ThemeDataBean) dataLists.get(position);
			holder.title.setText(theme.themeName);
			// Picasso shows the placeholder drawable until the preview has loaded into the row.
			Picasso.with(context).load(theme.themePreviewImgUrl)
					.placeholder(getResources().getDrawable(R.drawable.place_holder_theme)).into(holder.preview);
			// A recycled holder gets a new listener at each bind, which replaces the one from its
			// previous row.
			holder.apply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					applyTheme(theme);
				}
			});
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			ImageView preview;
			TextView title;
			View apply;

			ViewHolder(View itemView) {
				super(itemView);
				preview = (ImageView) itemView.findViewById(R.id.downloaded_theme_preview);
				title = (TextView) itemView.findViewById(R.id.downloaded_theme_title);
				apply = itemView.findViewById(R.id.theme_apply);
			}
		}
	}
}
