/*
 * Shows the wallpapers that are already downloaded in a two-column grid and opens the cropper for
 * the one tapped. initWallpaperData parses the "wallpaper_config" JSON from ThemeConfigService
 * into beans whose .jpg exists on disk. setData turns those beans into HashMap rows sorted by file
 * time, and the adapter loads each row's preview URL with Picasso. The adapter holds the same
 * dataLists instance that setData refills in place, so update() only has to notify it. An
 * "action_update_wallpaper" broadcast repeats the load, rebuild and notify steps in that order.
 */
package com.welrovan.themestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welrovan.themestore.RecyclerViewItemTouchListener.OnItemClickListener;
import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.wallpaper.WallpaperCropperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadedWallpaperFragment extends Fragment {
	/**
	 * ThemeDataBean entries from the last successful config read; cleared and refilled only when
	 * the config string is non-null.
	 */
	List wallpaperConfigDatas = new ArrayList();
	/**
	 * The one list the adapter reads; setData clears and refills it in place instead of replacing
	 * it, so the adapter's reference stays valid.
	 */
	List dataLists = new ArrayList();
	private RecyclerView downloadedGridView;
	Context context;
	private BroadcastReceiver receiver;
	private RecyclerViewAdapter adapter;
	private View view;
	private OnItemClickListener onItemClickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// A recreated view keeps one receiver: the one of the view before goes.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		// initWallpaperData must run before setData, because setData reads the
		// wallpaperConfigDatas it fills.
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("action_update_wallpaper")) {
					initWallpaperData();
					setData(context, wallpaperConfigDatas);
					update();
				}
			};
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_update_wallpaper");
		context.registerReceiver(receiver, filter);
		view = inflater.inflate(R.layout.downloaded_wallpaper_fragment,
				container, false);
		downloadedGridView = (RecyclerView) view
				.findViewById(R.id.downloaded_wallpaper_view);
		// A recreated view reuses the rows already built; an empty list is loaded again each time.
		if (dataLists.size() <= 0) {
			initWallpaperData();
			setData(context, wallpaperConfigDatas);
		}
		adapter = new RecyclerViewAdapter(context, dataLists);
		downloadedGridView.setLayoutManager(new GridLayoutManager(context, 2));
		downloadedGridView.setAdapter(adapter);

		// The listener must be set first: the touch listener constructor takes the field's value
		// at that moment.
		setItemClickListener(new DownloadedWallpaperItemOnclick());
		downloadedGridView.addOnItemTouchListener(new RecyclerViewItemTouchListener(
				downloadedGridView, onItemClickListener));
		return view;
	}

	class DownloadedWallpaperItemOnclick implements
			OnItemClickListener {
		@Override
		public void onItemClick(View view, int position) {
			Intent intent = new Intent(context,
					WallpaperCropperActivity.class);
			// Position comes from getChildAdapterPosition; the row map holds the path as the
			// folder only, and the name without ".jpg".
			intent.putExtra("wallpaper_url", (String) ((HashMap) dataLists.get(position))
					.get("wallpaper_url"));
			intent.putExtra("wallpaper_file_path", (String) ((HashMap) dataLists.get(position))
					.get("wallpaper_file_path"));
			intent.putExtra("wallpaper_name", (String) ((HashMap) dataLists.get(position))
					.get("wallpaper_name"));
			intent.putExtra("wallpaper_like_count", (String) ((HashMap) dataLists.get(position))
					.get("wallpaper_like_count"));
			startActivityForResult(intent, 2000);
		}

		@Override
		public void onItemLongClick(View view, int position) {
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Non-null only after onCreateView has registered the receiver.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	/**
	 * Builds one row per bean whose file exists; null or empty data leaves the rows empty. It is
	 * public, so existence is checked here as well as in initWallpaperData.
	 */
	public void setData(Context context, List data) {
		if (dataLists != null) {
			this.dataLists.clear();
		}
		if (data == null || data.size() <= 0) {
			return;
		}
		for (int i = 0; i < data.size(); i++) {
			ThemeDataBean themeDataBean = (ThemeDataBean) data.get(i);
			// Example: path "/base/.Theme/" and name "sea" give "/base/.Theme/sea.jpg".
			String wallpaper_file_path = themeDataBean.wallpaperFilePath + themeDataBean.wallpaperName + ".jpg";
			boolean exsit = FileUtil.isExistsFile(wallpaper_file_path);
			if(exsit){
				HashMap map = new HashMap();
				File file = new File(wallpaper_file_path);
				map.put("wallpaper_preview_url",themeDataBean.wallpaperPreviewUrl);
				map.put("wallpaper_url",themeDataBean.wallpaperImgUrl);
				map.put("wallpaper_file_path",themeDataBean.wallpaperFilePath);
				map.put("wallpaper_name",themeDataBean.wallpaperName);
				map.put("wallpaper_like_count",themeDataBean.wallpaperLikeCount);
				// Boxed to Long for the sort below; File.lastModified gives 0 if the file is gone
				// by now.
				map.put("file_last_modified",file.lastModified()); 
				dataLists.add(map);
			}
		}
		if(dataLists != null){
			// newest files first
			Collections.sort(dataLists, new Comparator<HashMap>() {

				@Override
				public int compare(HashMap o1, HashMap o2) {
					// Descending order: times 200 and 100 return -1, so the 200 row comes first;
					// equal times return 0 and keep their order, since Collections.sort is stable.
					return ((Long) o1.get("file_last_modified")).longValue() > ((Long) o2.get("file_last_modified")).longValue() ? -1 : ((Long) o1.get("file_last_modified")).longValue() == ((Long) o2.get("file_last_modified")).longValue() ? 0 : 1;
				}
			});
		}
	}

	class RecyclerViewAdapter extends
			RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
		private Context context;
		private List lists;

		public RecyclerViewAdapter(Context context, List lists) {
			this.context = context;
			// Keeps a reference to the list, not a copy; rows change only through setData.
			this.lists = lists;
		}

		@Override
		public int getItemCount() {
			return this.lists.size();
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// The placeholder stays until Picasso finishes loading the preview URL.
			int resId = R.drawable.place_holder_wallpaper;
			Drawable holderDrawable = getResources().getDrawable(resId);
			Picasso.with(context)
					.load((String)((HashMap) lists.get(position)).get("wallpaper_preview_url"))
					.placeholder(holderDrawable).into(holder.wallpaperPreview);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.wallpaper_list_item, parent, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			ImageView wallpaperPreview;

			public ViewHolder(View itemView) {
				super(itemView);
				wallpaperPreview = (ImageView) itemView
						.findViewById(R.id.wallpaper_preview);
			}
		}
	}

	public void setItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Does nothing before the adapter exists, that is before the first onCreateView.
	 */
	public void update() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * If reading the config throws, the method prints the stack trace and the old beans stay. A
	 * JSON error stops the loop, and beans added before it stay.
	 */
	final void initWallpaperData() {
		String wallpaperConfig = null;
		try {
			wallpaperConfig = ThemeConfigService
					.getThemeConfigData("wallpaper_config");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (wallpaperConfig != null) {
			if (wallpaperConfigDatas != null) {
				wallpaperConfigDatas.clear();
			}
			JSONObject json;
			try {
				json = new JSONObject(wallpaperConfig);
				JSONArray wallpapers = json.getJSONArray("wallpapers");
				for (int i = 0; i < wallpapers.length(); i++) {
					JSONObject wallpaper = wallpapers.getJSONObject(i);

					ThemeDataBean wallpaperData = new ThemeDataBean();
					// Missing keys give 0 from optInt and "" from optString.
					wallpaperData.wallpaperId = wallpaper
							.optInt("wallpaper_id");
					wallpaperData.wallpaperName = wallpaper
							.optString("wallpaper_name");
					wallpaperData.wallpaperLikeCount = wallpaper
							.optString("wallpaper_like");
					wallpaperData.wallpaperImgUrl = wallpaper
							.optString("wallpaper_url");
					wallpaperData.wallpaperPreviewUrl = wallpaper
							.optString("wallpaper_preview_url");
					// Every bean gets the same folder: the theme base path plus "/.Theme/".
					wallpaperData.wallpaperFilePath = FileUtil
							.getBasePathThemeFile() + "/.Theme/";
					String filePath = wallpaperData.wallpaperFilePath
							+ wallpaperData.wallpaperName + ".jpg";
					File file = new File(filePath);
					// only keep wallpapers already downloaded
					if (file.exists()) {
						wallpaperConfigDatas.add(wallpaperData);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
