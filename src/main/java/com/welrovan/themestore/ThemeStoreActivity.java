/*
 * Builds three fixed fragments, pages them in a ViewPager, and keeps the tab views in step with
 * the current page in both directions: a tab click moves the pager, and a page change reselects
 * the tabs. Tabs and pages share the indices 0 to 2.
 */
package com.welrovan.themestore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrovan.themestore.service.ThemeConfigService;

/**
 * The theme store: the Themes, Wallpapers and Downloaded pages under three tabs, opening on
 * Themes. Opening it asks ThemeConfigService for fresh configs, which reach the pages by broadcast.
 */
public class ThemeStoreActivity extends FragmentActivity {

	ViewPager pager;
	View[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_store_activity);
		// The order must match tabs below: 0 is themes, 1 is wallpapers, 2 is downloaded.
		final Fragment[] pages = {new ThemeTabFragment(), new WallpaperTabFragment(), new DownloadedTabFragment()};
		tabs = new View[] {findViewById(R.id.tab_themes), findViewById(R.id.tab_wallpapers), findViewById(R.id.tab_downloaded)};
		pager = (ViewPager) findViewById(R.id.store_pager);
		// All pages stay alive: each registers its receivers once, when its view is made.
		pager.setOffscreenPageLimit(pages.length - 1);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Returns the same instances every time; FragmentPagerAdapter asks only when it
				// holds no fragment for that position yet.
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		for (int i = 0; i < tabs.length; i++) {
			final int page = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
		}
		// ViewPager does not call onPageSelected for its first page, so the first tab is selected
		// by hand here.
		selectTab(0);
		ThemeConfigService.startIntentService(this);
	}

	/**
	 * Exactly one tab ends up selected; a position outside 0 to 2 clears them all.
	 */
	final void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == position);
		}
	}
}
