/*
 * Sidebar section that holds two shortcut pages in a ViewPager, with a right arrow whose selected
 * state follows the current page. init inflates the layout, creates both pages with the handler,
 * installs them in order and wires the arrow and the page-change listener. onContainerDestroy
 * destroys both pages.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.cc.launcher.R;

import java.util.ArrayList;

public class ShortcutContainerView extends BaseContainer {

	ViewPager pager;
	ShortcutsPage shortcutsPage;
	ShortcutsSecondPage shortcutsSecondPage;
	private ArrayList pages;
	private Context context;

	public ShortcutContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShortcutContainerView(Context context, Handler handler) {
		super(context);
		// The handler must be set before init, because init passes it to both pages; the attribute
		// constructor leaves it null.
		this.handler = handler;
		init(context);
	}

	private void init(final Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.slidingmenu_viewpager, this);
		pager = (ViewPager) findViewById(R.id.shortcut_viewpager);
		final View shortcutRightArrow = findViewById(R.id.shortcut_right_arrow);
		// Arrow taps are handled by ShortcutArrowClickListener, which is given this container.
		shortcutRightArrow.setOnClickListener(new ShortcutArrowClickListener(this));
		if (pages == null) {
			pages = new ArrayList();
		}
		pages.clear();
		shortcutsPage = new ShortcutsPage(context, handler);
		shortcutsSecondPage = new ShortcutsSecondPage(context, handler);

		pages = new ArrayList();
		// Page order matters: index 0 is the first shortcut page and index 1 the second, which the
		// listener below depends on.
		pages.add(shortcutsPage);
		pages.add(shortcutsSecondPage);

		PagerViewAdapter adapter = new PagerViewAdapter(pages);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Reaching the second page marks the arrow selected, and returning to the first
				// clears it.
				if (position == 1) {
					shortcutRightArrow.setSelected(true);
				} else {
					shortcutRightArrow.setSelected(false);
				}

			}

		});

	}

	private Handler handler;

	@Override
	public final void onContainerDestroy() {
		// Both pages are created in init, so they exist for any constructed instance; the base
		// hook is not called.
		shortcutsPage.destroy();
		shortcutsSecondPage.destroy();
	}
}
