/*
 * Shows the theme store list. It reads a JSON theme config through ThemeConfigService, turns each
 * entry into a ThemeDataBean, and sorts the themes whose zip is not yet on disk into seven
 * category lists of row maps. A RecyclerView shows one list at a time through
 * ThemeRecyclerViewAdapter, starting with the latest list, and ThemeSortOnclickListener swaps the
 * list when a tag is tapped. A ThemeReceiver registered in onCreateView repeats the read-and-sort
 * on two broadcast actions, and update() redraws. The category lists are cleared and refilled in
 * place, never replaced, so the list the adapter holds stays current across a refresh.
 */
package com.welrovan.themestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.welrovan.themestore.button.CustomizeButton;
import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeTabFragment extends Fragment{
	private BroadcastReceiver receiver;
	private View view;
	private static final String LATEST_CATEGORY = "latest";
	private static final String ZOOSEMY_CATEGORY = "zoosemy";
	private static final String CARTOON_CATEGORY = "cartoon";
	private static final String CONCISE_CATEGORY = "concise";
	private static final String COOL_CATEGORY = "cool";
	private static final String NATURE_CATEGORY = "nature";
	private static final String COLOUR_CATEGORY = "colour";
	private RecyclerView themeListView;
	private HorizontalScrollView themeTagScrollView;
	/**
	 * One of the two actions ThemeReceiver reacts to; broadcasting it makes the fragment reload
	 * and redraw.
	 */
	public final static String ACTION_UPDATE_THEME = "action_update_theme";

	CustomizeButton tagColourButton;
	CustomizeButton tagNatureButton;
	CustomizeButton tagCoolButton;
	CustomizeButton tagConciseButton;
	CustomizeButton tagCartoonButton;
	CustomizeButton tagZoosemyButton;
	CustomizeButton tagLatestButton;
	Context context;
	SharedPreferencesUtil sp;
	ThemeRecyclerViewAdapter adapter;
	/**
	 * Beans from the last config read; initThemeData clears and refills this same list.
	 */
	List themeConfigDatas = new ArrayList();
	/**
	 * Suffixes added to a theme title to form its preference keys, e.g. "Forest" gives
	 * "Forest_praise_counts" and "Forest_like".
	 */
	String praiseCount = "_praise_counts";
	String isInterested = "_like";
	/**
	 * Each category list holds HashMap rows for the adapter, not beans.
	 */
	List latestDataLists = new ArrayList();
	List zoosemyDataLists = new ArrayList();
	List cartoonDataLists = new ArrayList();
	List conciseDataLists = new ArrayList();
	List coolDataLists = new ArrayList();
	List natureDataLists = new ArrayList();
	List colourDataLists = new ArrayList();
	/**
	 * If the service throws or returns null, the earlier themeConfigDatas stay untouched. If the
	 * JSON fails partway, the list was already cleared and keeps only the entries parsed before
	 * the failure.
	 */
	final void initThemeData(){
		String inputstreamJson = null;
		try {
			inputstreamJson =ThemeConfigService.getThemeConfigData("theme_config");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		if(inputstreamJson!=null){
			if(themeConfigDatas!=null){
				themeConfigDatas.clear();
			}

			try {
				JSONObject jsonTemp = new JSONObject(inputstreamJson);
				JSONArray arrayJson = jsonTemp.getJSONArray("themes");
				for(int i=0;i<arrayJson.length();i++){
					JSONObject obj = arrayJson.getJSONObject(i);
					ThemeDataBean themeTemp = new ThemeDataBean();
					// The opt getters give 0 or an empty string for a missing key instead of
					// throwing, so only a missing "themes" array or a non-object entry ends the
					// loop early.
					themeTemp.themeId = obj.optInt("theme_id");
					themeTemp.themeLikeCount = obj.optString("theme_like");
					themeTemp.themeName =obj.optString("theme_name");
					themeTemp.themeCategory = obj.optString("theme_category");
					themeTemp.themeFileUrl = obj.optString("zip_url");
					// Every theme gets the same folder; setData adds the name and ".zip" to it to
					// test whether the theme is already downloaded.
					themeTemp.themeFilePath = FileUtil.getBasePathThemeFile()+"/.Theme/";
					
					themeTemp.themePreviewImgUrl = obj.optString("theme_preview");
					themeConfigDatas.add(themeTemp);
				}
			} catch (Exception e) {
				e.printStackTrace();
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
		sp = new SharedPreferencesUtil(context);
		view = inflater.inflate(R.layout.theme_tab_fragment, container,false);
		themeListView =(RecyclerView) view.findViewById(R.id.theme_list_view);
		
		// A view made again replaces the receiver of the one before.
		if(receiver!=null){
			// The same context registers and unregisters, so the old receiver is removed before
			// the new one is added.
			context.unregisterReceiver(receiver);
		}
		receiver = new ThemeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cmnlauncher.ACTION_GET_CONFIG_FILE_THEME");
		filter.addAction(ACTION_UPDATE_THEME);
		
		context.registerReceiver(receiver, filter);
		
		// The config is read only while the latest list is empty, so a view recreated with filled
		// lists reuses them.
		if (latestDataLists.size()<=0){
			initThemeData();
		setData(context,themeConfigDatas);
		}
		// Starts on the latest list, matching the tag drawn selected below.
		adapter = new ThemeRecyclerViewAdapter(this,context,latestDataLists);
		themeListView.setLayoutManager(new LinearLayoutManager(context));
		themeListView.setItemAnimator(new DefaultItemAnimator());
		themeListView.setAdapter(adapter);
		
		themeTagScrollView =(HorizontalScrollView) view.findViewById(R.id.theme_tag_scrollview);
		tagLatestButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_latest);
		tagZoosemyButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_zoosemy);
		tagCartoonButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_cartoon);
		tagConciseButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_concise);
		tagCoolButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_cool);
		tagNatureButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_nature);
		tagColourButton = (CustomizeButton) themeTagScrollView.findViewById(R.id.tag_colour);
		
		
		tagLatestButton.setThemeSortTagState(context, true, tagLatestButton);
		tagZoosemyButton.setThemeSortTagState(context, false, tagZoosemyButton);
		tagCartoonButton.setThemeSortTagState(context, false, tagCartoonButton);
		tagConciseButton.setThemeSortTagState(context, false, tagConciseButton);
		tagCoolButton.setThemeSortTagState(context, false, tagCoolButton);
		tagNatureButton.setThemeSortTagState(context, false, tagNatureButton);
		tagColourButton.setThemeSortTagState(context, false, tagColourButton);
		
		// Each tag gets its own listener instance; they all dispatch on the tapped view's id.
		tagLatestButton.setOnClickListener(new ThemeSortOnclickListener(this));
		tagZoosemyButton.setOnClickListener(new ThemeSortOnclickListener(this));
		tagCartoonButton.setOnClickListener(new ThemeSortOnclickListener(this));
		tagConciseButton.setOnClickListener(new ThemeSortOnclickListener(this));
		tagCoolButton.setOnClickListener(new ThemeSortOnclickListener(this));
		tagNatureButton.setOnClickListener(new ThemeSortOnclickListener(this));
		tagColourButton.setOnClickListener(new ThemeSortOnclickListener(this));
		
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			context.unregisterReceiver(receiver);
		}
	}
	
	// Sorts themes whose zip is not downloaded yet into the category lists.
	public void setData(Context context,List themeDataList){
		// Clearing rather than reassigning keeps the list object the adapter holds valid.
		if (latestDataLists != null) {
			latestDataLists.clear();
		}
		if (zoosemyDataLists != null) {
			zoosemyDataLists.clear();
		}
		if (cartoonDataLists != null) {
			cartoonDataLists.clear();
		}
		if (conciseDataLists != null) {
			conciseDataLists.clear();
		}
		if (coolDataLists != null) {
			coolDataLists.clear();
		}
		if (natureDataLists != null) {
			natureDataLists.clear();
		}
		if (colourDataLists != null) {
			colourDataLists.clear();
		}
		List datalist = new ArrayList();
		
		
		if (themeDataList != null && themeDataList.size() > 0) {
			for (int i = 0; i < themeDataList.size(); i++) {
				ThemeDataBean themeBean = (ThemeDataBean) themeDataList
						.get(i);
				if (themeBean.themePreviewImgUrl != null) {
					
					// E.g. base path + "/.Theme/" + "Forest" + ".zip"; when that file exists the
					// theme is left out of every list.
					String zipPath = themeBean.themeFilePath+themeBean.themeName+".zip";
				  if(!FileUtil.isExistsFile(zipPath)){
					
					// Keys here must match the ones the adapter reads in onBindViewHolder.
					HashMap itemMap = new HashMap();
					itemMap.put("theme_preview_url",
							themeBean.themePreviewImgUrl);
					itemMap.put("theme_title",
							themeBean.themeName);
					itemMap.put("theme_object", themeBean);
					itemMap.put("theme_like_count",
							themeBean.themeLikeCount);
					// Category strings must match exactly; any other value, e.g. "Latest", falls
					// to default and the theme is listed nowhere.
					switch (themeBean.themeCategory) {
					case LATEST_CATEGORY:
						latestDataLists.add(itemMap);
						break;
					case ZOOSEMY_CATEGORY:
						zoosemyDataLists.add(itemMap);
						break;
					case CARTOON_CATEGORY:
						cartoonDataLists.add(itemMap);
						break;
					case CONCISE_CATEGORY:
						conciseDataLists.add(itemMap);
						break;
					case COOL_CATEGORY:
						coolDataLists.add(itemMap);
						break;
					case NATURE_CATEGORY:
						natureDataLists.add(itemMap);
						break;
					case COLOUR_CATEGORY:
						colourDataLists.add(itemMap);
						break;
					default:
						break;
					}
				}
				}
			}

		}
	}
	
	/**
	 * Does nothing until onCreateView has made the adapter; after that it rebinds every row of
	 * whichever list is current.
	 */
	protected void update(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}

	}



}
