/*
 * Shows an apps page as one grid whose adapter holds folders first and then apps, optionally
 * preceded by a recent-apps header on the APPS tab. The constructor sizes the grid from the device
 * profile and picks up the tab host's ruler and spinner. rebuildAdapter fills the grid either from
 * a named tab's apps or from all apps plus title-sorted drawer folders. setSelectionRange and
 * scrollToItem move the grid, and a delayed runnable clears the saved selection 300 ms later.
 * Touch dispatch swallows downward drags while collapsed, and toggleSpinnerAnimation shrinks or
 * restores the spinner depending on the shown and collapsed flags.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.cc.launcher.setting.prefs.AppSettings;
import com.cc.launcher.util.AlphabeticIndexCompat;
import com.cc.launcher.widget.RulerView;
import com.cc.launcher.widget.SimpleSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Apps page that shows folders and apps together in a single grid.
 */
public final class AlphabeticAppsPage extends AppsListPage
    implements RecentAppsCallback
{
	
    private Launcher         launcher;
    private DeviceProfile            deviceProfile;
	
	

    /**
     * Posted 300 ms after each selection change to set selectedStart and selectedEnd back to -1.
     */
    private Runnable                    resetSelectionTask      = new DelayedResetRunnable(this);

    // Saved states
    int                                 selectedStart;
    /**
     * Grid positions of the last selection, with any header offset included. Both become -1 once
     * the reset task runs.
     */
    int                                 selectedEnd;

    CardRowDividerGridView              appsGrid;
    RulerView                     rulerView;
	SimpleSpinner spinner;
	/**
	 * Starts false in the constructor. While true, dispatchTouchEvent swallows downward drags and
	 * toggleSpinnerAnimation can show the spinner again.
	 */
	boolean collapsed ;
	AlphabeticIndexCompat alphabetIndex;

	/**
	 * Tracks whether the spinner is scaled in. toggleSpinnerAnimation flips it each time it starts
	 * a hide or show.
	 */
	boolean indicatorShown = true;
    Handler handler = new Handler();
    /**
     * Y position of the latest ACTION_DOWN, used as the reference for deciding whether a move goes
     * downward.
     */
    private float lastTouchY;

    AppsListAdapter appsAdapter;
    
    public AlphabeticAppsPage(Launcher launcher, AppsCustomizePagedView view, String resName) {
        super(launcher,view,resName);
        this.launcher=launcher;
		alphabetIndex = this.launcher.getAlphabeticIndexCompat();

        // Clears any children the superclass constructor added before the grid is added.
        removeAllViews();

        // Store the important dimensions

        deviceProfile = LauncherState.getInstance().getGridInfo().getDeviceProfile();
		
		int appsCountX = deviceProfile.allAppsNumCols;
        int appsCountY = deviceProfile.allAppsNumRows;
		
        appsGrid = new CardRowDividerGridView(this,launcher);

		int cellWidth = deviceProfile.allAppsCellWidth;
		int cellHeight = deviceProfile.allAppsCellHeight;
		computeHorizontalGap();
		computeVerticalGap();
		appsGrid.configureGrid(
								cellWidth,
								cellHeight,
								appsCountX);
		appsGrid.setVerticalScrollBarEnabled(false);
		appsGrid.setOnScrollListener(new AppsGridScrollListener(this));
		collapsed = false;
        addView(appsGrid);

		// The ruler and spinner come from the tab host when it exists. Otherwise they stay null,
		// and toggleSpinnerAnimation then does nothing.
		AppsCustomizeTabHost tabView = pagedView.getTabHost();

		if (tabView != null) {
			rulerView = tabView.rulerView;
			spinner = tabView.menuButton;
		}
    }

	/**
	 * Collects the drawer's folders, sorted by title. Returns an empty list when there are none.
	 * Apps are appended separately.
	 */
	private ArrayList buildSortedFolderList() {
		ArrayList appsAndFolders = new ArrayList();
		// Copies the entries of the shared drawerFolders map into a list, so sorting leaves the
		// map itself unchanged.
		ArrayList entries = new ArrayList(LauncherModel.drawerFolders.entrySet());

		// Sort it
		Collections.sort(entries, new EntryTitleComparator(pagedView));

		// Add folders
		for (Object o : entries) {
			// Only each entry's value is kept, in the sorted title order.
			appsAndFolders.add(((Map.Entry) o).getValue());
		}

		return appsAndFolders;
	}
	
	
    @Override
    public void clearViews() {
        // Drops the hardware layer, or the drawing cache when the grid is not accelerated, before
        // removing the grid's children. This undoes the setup at the end of rebuildAdapter.
        if (appsGrid.isHardwareAccelerated()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                appsGrid.setLayerType(LAYER_TYPE_NONE, null);
            }
        } else {
            setChildrenDrawnWithCacheEnabled(false);
        }
        appsGrid.removeAllViewsInLayout();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void scrollToItem(int pos) {
        appsGrid.smoothScrollToPosition(pos);

		// The item is read right after the smooth scroll starts and is focused 500 ms later,
		// giving the scroll time to run.
		final Object item = appsGrid.getAdapter().getItem(pos);

		postDelayed(new FocusItemRunnable(this, item), 500);
    }

    @Override
    public void setSelectionRange(int start, int end) {
        int newStart = start;
        int newEnd = end;
		
		// On the APPS tab with recent apps enabled, the adapter begins with header cells, so the
		// start is shifted past them. For example, start 3 and end 7 with 2 headers selects
		// position 5 and stores selectedEnd 9.
		if (TextUtils.equals(tabName, "APPS")
			&& AppSettings.isRecentAppsEnabled(launcher) && appsAdapter != null) {
			newStart += appsAdapter.getHeaderCount();
		}

        appsGrid.setSelection(newStart);


        selectedStart = newStart;
        selectedEnd = newStart + (newEnd - start);

        // Any pending reset is cancelled and reposted, so the selection clears 300 ms after the
        // latest call.
        if (resetSelectionTask != null) {
            appsGrid.removeCallbacks(resetSelectionTask);
            appsGrid.postDelayed(resetSelectionTask, 300);
        }
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void updateRange(int start, int end) {
        // Passes start as both ends, so the superclass receives a range that begins and ends at
        // start.
        super.updateRange(start, start);
    }

    @Override
    public void clearKeyListeners() {
        // Remove all the listeners
        AppsLayout g = getAppsLayout();
        int count = g.getChildCount();
        for (int i = 0; i < count; i++) {
            g.getChildAt(i).setOnKeyListener(null);
        }
    }

    @Override
    public void rebuildAdapter() {
        // Returns early while the grid does not exist yet.
        if (appsGrid == null) {
            return;
        }

        clearViews();

		ArrayList inputApps = new ArrayList();
        ArrayList inputFolders = new ArrayList();
		
		boolean needLoadTab = false;
        // A tab other than APPS takes its apps from the first TabInfo in pagedView.tabs whose name
        // matches, and shows no folders.
        if (!TextUtils.equals(tabName, "APPS")) {
			for (Object entry : pagedView.tabs) {
				TabInfo group = (TabInfo) entry;
				if (!TextUtils.equals(tabName, group.name)) {
					continue;
				}

				inputApps.addAll(group.apps);
				inputFolders.clear();
				needLoadTab = true;

				break;
			}
		}

		// The APPS tab, or a tab name with no matching TabInfo, falls back to all apps plus the
		// sorted drawer folders.
		if (!needLoadTab) {
			inputApps.addAll(pagedView.apps);
			inputFolders = buildSortedFolderList();
		}

		// Folders come before apps in the adapter order.
		ArrayList adapterItems = new ArrayList();
		adapterItems.addAll(inputFolders);
		adapterItems.addAll(inputApps);

		appsAdapter = new AppsListAdapter(adapterItems, launcher,
											  pagedView, appsGrid);

		// Recent apps are attached only on the APPS tab when the setting is on. This page is also
		// registered with the launcher for recent-app updates. The header and limit apply only
		// when getRecentHelper returns a helper.
		if (TextUtils.equals(tabName, "APPS")
			&& AppSettings.isRecentAppsEnabled(launcher)) {
			launcher.setRecentUsedOfApps(this);
			
			RecentAppsHelper tempRecent = getRecentHelper();
			
			if (tempRecent != null) {
				appsAdapter.setHeader(tempRecent.getHeader());
				appsAdapter.setRecentApps(tempRecent.getRecentApps(inputApps, getContext()), 
												  tempRecent.getLimit());
			}
		}
		
        appsGrid.setAdapter(appsAdapter);

        // Restores the hardware layer, or the child drawing caches, that clearViews turned off.
        if (appsGrid.isHardwareAccelerated()) {
            appsGrid.setLayerType(LAYER_TYPE_HARDWARE, null);
        } else {
            setChildrenDrawnWithCacheEnabled(true);
            setChildrenDrawingCacheEnabled(true);
        }
    }

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Applies only while the static touch-intercept flag is set. ACTION_DOWN records Y, and a
		// move to a larger Y, which is a downward drag, is consumed while collapsed so the grid
		// does not receive it.
		if (PagedViewWithDraggableItems.touchInterceptEnabled) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					lastTouchY = ev.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Swallow downward drags while collapsed
					if (collapsed) {
						if (ev.getY() - lastTouchY > 0) {
							return true;
						}
					}
					break;
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	public boolean isCollapsed() {
		return collapsed;
	}
	
	public GridView getGridView() {
		return appsGrid;
	}

	@Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        // Works on the grid's current children rather than this page's own, and builds each cache
        // immediately when enabling.
        final int count = appsGrid.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = appsGrid.getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            // Update the drawing caches
            if (enabled) {
                view.buildDrawingCache(true);
            }
        }
    }

	@Override
	public void refreshRecentApps() {
		// Recomputes recent apps from all of pagedView.apps, whatever the tab, and refreshes the
		// grid. appsAdapter must already have been created by rebuildAdapter.
		RecentAppsHelper tempRecent = getRecentHelper();

		if (tempRecent != null) {
			ArrayList apps = pagedView.apps;
			appsAdapter.setRecentApps(tempRecent.getRecentApps(apps, getContext()),
															  tempRecent.getLimit());
			appsAdapter.notifyDataSetChanged();
		}
	}
	public void toggleSpinnerAnimation() {
		  if (spinner != null && !AppSettings.isSpinnerAnimationDisabled(launcher)) {
			// When the spinner is shown and the page is expanded, shrinks it to zero scale over
			// 150 ms. SpinnerHideListener receives the events of that animation.
			if (indicatorShown && !collapsed) {
			  AnimatorSet spinnerDisplay = new AnimatorSet();
			  ObjectAnimator spinnerDisplay1 = ObjectAnimator.ofFloat(spinner, "scaleX", new float[]{1F, 0.0F});
			  ObjectAnimator spinnerDisplay2 = ObjectAnimator.ofFloat(spinner, "scaleY", new float[]{1F, 0.0F});
			  spinnerDisplay.playTogether(new Animator[]{spinnerDisplay1, spinnerDisplay2});
			  spinnerDisplay.setDuration(150L);
			  spinnerDisplay.start();
			  spinnerDisplay.addListener(new SpinnerHideListener(this));
			  // The flag flips as soon as the animation starts, not when it ends, so a repeated
			  // call does not start a second hide.
			  indicatorShown = false;
			} else if (!indicatorShown && collapsed) {
			  ObjectAnimator spinnerDisplay1 = ObjectAnimator.ofFloat(spinner, "scaleX", new float[]{0.0F, 1F});
			  ObjectAnimator spinnerDisplay2 = ObjectAnimator.ofFloat(spinner, "scaleY", new float[]{0.0F, 1F});
			  AnimatorSet spinnerShowAnim = new AnimatorSet();
			  spinnerShowAnim.playTogether(new Animator[]{spinnerDisplay1, spinnerDisplay2});
			  spinnerShowAnim.setInterpolator(new ScaleInterpolator(50));
			  spinnerShowAnim.setDuration(300L);
			  handler.postDelayed(new ShowSpinnerRunnable(this, spinnerShowAnim), 1000L);
			  indicatorShown = true;
			}
		  }
		  
		}

}
