/*
 * Shows wallpapers not yet downloaded in a two-column grid, split into four category lists that
 * the tag buttons choose between. initWallpaperPreData parses the wallpaper_config JSON into
 * ThemeDataBean objects. setData regroups those into per-category HashMap rows, and the adapter
 * shows whichever list is current, redrawn by update. This runs when the view is created with an
 * empty latest list and again on each broadcast the receiver catches. Tapping a cell opens
 * WallpaperCropperActivity with that row's URL, file path, name and like count.
 */
package com.welrovan.themestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.welrovan.themestore.button.CustomizeButton;
import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.wallpaper.WallpaperCropperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperTabFragment extends Fragment {

	/**
	 * Set to the hosting activity in onCreateView; the receiver is registered on it and
	 * unregistered from it.
	 */
	Context context;
	RecyclerView wallpaperGridView;
	WallpaperRecyclerViewAdapter adapter;
	BroadcastReceiver receiver;

	private static final String LATEST_CATEGORY = "latest";
	private static final String SCENERY_CATEGORY = "scenery";
	private static final String PLANT_CATEGORY = "plant";
	private static final String CITY_CATEGORY = "city";

	/**
	 * Holds ThemeDataBean objects from the last parse. The four lists below hold HashMap rows
	 * built from them, and one of those lists is shared by reference with the adapter.
	 */
	List wallpaperConfigList = new ArrayList();
	List latestDataList = new ArrayList();
	List sceneryDataList = new ArrayList();
	List plantDataList = new ArrayList();
	List cityDataList = new ArrayList();

	private HorizontalScrollView wallpaperSortTagView;

	CustomizeButton tagLatestButton, tagSceneryButton, tagPlantButton, tagCityButton;
	private RecyclerViewItemTouchListener.OnItemClickListener onItemClickListener;
	
	public static final String ACTION_UPDATE_WALLPAPER = "action_update_wallpaper";

	/**
	 * The old beans are cleared only when a JSON string arrived, so a failed read keeps the
	 * previous ones. A parse error partway through the array keeps the beans added before it.
	 */
	final void initWallpaperPreData(){
		String json = null;
		try {
			json = ThemeConfigService.getThemeConfigData("wallpaper_config");
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (json != null) {
			if (wallpaperConfigList != null) {
				wallpaperConfigList.clear();
			}
			try {
				JSONObject jsonObj = new JSONObject(json);
				JSONArray wallpapers = jsonObj.getJSONArray("wallpapers");

				for (int i = 0; i < wallpapers.length(); i++) {
					JSONObject c = wallpapers.getJSONObject(i);

					ThemeDataBean themeDataBean = new ThemeDataBean();
					// The opt getters yield 0 or an empty string for a missing key instead of
					// throwing.
					themeDataBean.wallpaperId = c.optInt("wallpaper_id");
					themeDataBean.wallpaperName = c.optString("wallpaper_name");
					themeDataBean.wallpaperLikeCount = c.optString("wallpaper_like");
					themeDataBean.wallpaperCategory = c
							.optString("wallpaper_category");
					themeDataBean.wallpaperImgUrl = c.optString("wallpaper_url");
					themeDataBean.wallpaperPreviewUrl = c.optString("wallpaper_preview_url");
					// For example, if the base path is /a, the folder is /a/.Theme/, and a
					// wallpaper named Sea is checked below as /a/.Theme/Sea.jpg.
					themeDataBean.wallpaperFilePath = FileUtil
							.getBasePathThemeFile() + "/.Theme/";

					// Only keep wallpapers that have not been downloaded yet
					File file = new File(themeDataBean.wallpaperFilePath+themeDataBean.wallpaperName+".jpg");
					if(!file.exists()){
						wallpaperConfigList.add(themeDataBean);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empties the four lists in place rather than replacing them, because the adapter and the tag
	 * listener hold these same objects. A null or empty input leaves all four lists empty.
	 */
	final void setData(Context context, List list) {
		if (latestDataList != null) {
			latestDataList.clear();
		}

		if (sceneryDataList != null) {
			sceneryDataList.clear();
		}

		if (plantDataList != null) {
			plantDataList.clear();
		}

		if (cityDataList != null) {
			cityDataList.clear();
		}

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ThemeDataBean bean = (ThemeDataBean) list.get(i);

				// The file is checked again, so a wallpaper saved to disk since the parse is left
				// out.
				if (!FileUtil.isExistsFile(bean.wallpaperFilePath
						+ bean.wallpaperName + ".jpg")) {
					HashMap map = new HashMap();
					map.put("wallpaper_preview_url", bean.wallpaperPreviewUrl);
					map.put("wallpaper_url", bean.wallpaperImgUrl);
					map.put("wallpaper_file_path", bean.wallpaperFilePath);
					map.put("wallpaper_name", bean.wallpaperName);
					map.put("wallpaper_like_count", bean.wallpaperLikeCount);
					// Matching is exact and case-sensitive; a row whose category is none of the
					// four names is dropped.
					switch (bean.wallpaperCategory) {
					case LATEST_CATEGORY:
						latestDataList.add(map);
						break;
					case SCENERY_CATEGORY:
						sceneryDataList.add(map);
						break;
					case PLANT_CATEGORY:
						plantDataList.add(map);
						break;
					case CITY_CATEGORY:
						cityDataList.add(map);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view =  inflater.inflate(R.layout.wallpaper_tab_fragment,
				container, false);
		wallpaperGridView = (RecyclerView) view
				.findViewById(R.id.wallpaper_grid_view);
		
		// Either action reloads the config, refills the lists and redraws the grid. It is
		// registered on the activity and unregistered in onDestroy, or here when the view is
		// made again.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// onReceive runs on the main thread, so reading and parsing the config blocks the
				// UI while it lasts.
				initWallpaperPreData();				
				setData(context, wallpaperConfigList);
				update();
			}
		}; 
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cmnlauncher.ACTION_GET_CONFIG_FILE_WALLPAPER");
		intentFilter.addAction(ACTION_UPDATE_WALLPAPER);
		context.registerReceiver(receiver, intentFilter);
		
		// When the lists kept their data across a view re-creation, the parse is skipped. If the
		// latest category came out empty, the parse repeats on every view creation.
		if (latestDataList.size() <= 0) {
			initWallpaperPreData();
			setData(context, wallpaperConfigList);
		}

		// Starting on latestDataList matches the latest tag being marked active below. Since a new
		// adapter is made on each view creation, the selection resets to latest.
		adapter = new WallpaperRecyclerViewAdapter(WallpaperTabFragment.this,
				context, latestDataList);
		wallpaperGridView.setLayoutManager(new GridLayoutManager(context, 2));

		// This must run before the touch listener is built, because that constructor is passed the
		// onItemClickListener field.
		setOnItemClickListener(new RecyclerViewItemTouchListener.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(context, WallpaperCropperActivity.class);
				if (adapter != null) {
					List datas = adapter.getLists();
					// The position indexes whatever list the adapter shows right now, so the
					// extras come from the selected category.
					intent.putExtra("wallpaper_url",
							(String) ((HashMap) datas.get(position))
									.get("wallpaper_url"));
					intent.putExtra("wallpaper_file_path",
							(String) ((HashMap) datas.get(position))
									.get("wallpaper_file_path"));
					intent.putExtra("wallpaper_name",
							(String) ((HashMap) datas.get(position))
									.get("wallpaper_name"));
					intent.putExtra(
							"wallpaper_like_count",
							(String) ((HashMap) datas.get(position))
									.get("wallpaper_like_count"));
					startActivityForResult(intent, 2000);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}

		});

		wallpaperGridView.addOnItemTouchListener(new RecyclerViewItemTouchListener(wallpaperGridView,
				onItemClickListener));
		wallpaperGridView.setAdapter(adapter);
		wallpaperSortTagView = (HorizontalScrollView) view
				.findViewById(R.id.wallpaper_tag_scrollview);

		tagLatestButton = (CustomizeButton) wallpaperSortTagView
				.findViewById(R.id.tag_latest);
		tagSceneryButton = (CustomizeButton) wallpaperSortTagView
				.findViewById(R.id.tag_scenery);
		tagPlantButton = (CustomizeButton) wallpaperSortTagView
				.findViewById(R.id.tag_plant);
		tagCityButton = (CustomizeButton) wallpaperSortTagView
				.findViewById(R.id.tag_city);

		tagLatestButton.setWallpaperSortTagState(context, true,
				tagLatestButton);
		tagSceneryButton.setWallpaperSortTagState(context, false,
				tagSceneryButton);
		tagPlantButton.setWallpaperSortTagState(context, false,
				tagPlantButton);
		tagCityButton.setWallpaperSortTagState(context, false,
				tagCityButton);

		tagLatestButton
				.setOnClickListener(new WallpaperSortTagOnclickListener(
						WallpaperTabFragment.this));
		tagSceneryButton
				.setOnClickListener(new WallpaperSortTagOnclickListener(WallpaperTabFragment.this));
		tagPlantButton
				.setOnClickListener(new WallpaperSortTagOnclickListener(WallpaperTabFragment.this));
		tagCityButton
				.setOnClickListener(new WallpaperSortTagOnclickListener(WallpaperTabFragment.this));

		return view;

	}
@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			context.unregisterReceiver(receiver);
		}
	}
	public void setOnItemClickListener(RecyclerViewItemTouchListener.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Does nothing before onCreateView has built the adapter; after that it rebinds the cells from
	 * the adapter's current list.
	 */
	protected void update() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
