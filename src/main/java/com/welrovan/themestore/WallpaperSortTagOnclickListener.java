/*
 * Handles clicks on the four sort tags of the wallpaper tab. Each branch marks the clicked tag
 * active and the other three inactive through CustomizeButton.setWallpaperSortTagState. Then, if
 * the fragment has built its adapter and the matching category list exists, it hands that list to
 * the adapter and calls the fragment's update to redraw the grid. It reads and writes the
 * fragment's package-private fields directly, so onCreateView must set the buttons, context and
 * adapter before any tag can be clicked.
 */
package com.welrovan.themestore;

import android.view.View;

class WallpaperSortTagOnclickListener implements View.OnClickListener{
	
	/**
	 * The fragment builds one listener per tag, and each one refers to that same fragment.
	 */
	final WallpaperTabFragment fragment; 
	
	WallpaperSortTagOnclickListener(WallpaperTabFragment fragment){
		this.fragment =fragment;
	}
	
	@Override
	public void onClick(View v) {
		// A view whose id is none of the four tag ids falls through every branch and changes
		// nothing.
		int id  = v.getId();
		if (id == R.id.tag_latest) {
			fragment.tagLatestButton.setWallpaperSortTagState(fragment.context, true,
					fragment.tagLatestButton);
			fragment.tagSceneryButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagSceneryButton);
			fragment.tagPlantButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagPlantButton);
			fragment.tagCityButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagCityButton);

			if (fragment.latestDataList != null && fragment.adapter != null) {
				// The adapter gets the same list object the fragment keeps. A later setData
				// refills this list in place, and those rows show here once update runs.
				fragment.adapter.setLists(fragment.latestDataList);
				fragment.update();
			}
		} else if (id == R.id.tag_scenery) {
			fragment.tagLatestButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagLatestButton);
			fragment.tagSceneryButton.setWallpaperSortTagState(fragment.context, true,
					fragment.tagSceneryButton);
			fragment.tagPlantButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagPlantButton);
			fragment.tagCityButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagCityButton);

			if (fragment.sceneryDataList != null && fragment.adapter != null) {
				fragment.adapter.setLists(fragment.sceneryDataList);
				fragment.update();

			}
		} else if (id == R.id.tag_plant) {
			fragment.tagLatestButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagLatestButton);
			fragment.tagSceneryButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagSceneryButton);
			fragment.tagPlantButton.setWallpaperSortTagState(fragment.context, true,
					fragment.tagPlantButton);
			fragment.tagCityButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagCityButton);


			if (fragment.plantDataList != null && fragment.adapter != null) {

				fragment.adapter.setLists(fragment.plantDataList);
				fragment.update();
			}
		} else if (id == R.id.tag_city) {
			fragment.tagLatestButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagLatestButton);
			fragment.tagSceneryButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagSceneryButton);
			fragment.tagPlantButton.setWallpaperSortTagState(fragment.context, false,
					fragment.tagPlantButton);
			fragment.tagCityButton.setWallpaperSortTagState(fragment.context, true,
					fragment.tagCityButton);


			if (fragment.cityDataList != null && fragment.adapter != null) {

				fragment.adapter.setLists(fragment.cityDataList);
				fragment.update();
			}
        }
	}
}
