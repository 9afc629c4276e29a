/*
 * Sets up a sliding-menu activity whose behind view is either a sidebar list fragment or a
 * full-width sliding bar, chosen from app settings each time onCreate runs. onCreate inflates the
 * menu frame, installs SidebarListFragment only in sidebar mode, configures the SlidingMenu for
 * that mode, attaches open and close listeners and registers the exit-broadcast receiver, which
 * onDestroy unregisters. mFrag is assigned only in sidebar mode, so code that casts it depends on
 * that mode. Favorite apps picked in another screen come back through onActivityResult, which
 * stores them and reloads the fragment's favorites container.
 */
package com.cc.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.slidingmenu.lib.SlidingMenu;
import com.cc.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {

	private static final String TAG = "BaseActivity";
	private int mTitleRes;
	protected Fragment mFrag;
	
	/**
	 * Public and static, so it holds the mode read by the most recently created instance, not a
	 * per-activity value.
	 */
	public static boolean isSideBar = false;
	
	// The multiplier to use when scrolling the slidingbar
	private static final float SLIDING_BAR_SCROLL_SCALE = 1.1f;
	/**
	 * When run, it casts mFrag to SidebarListFragment and notifies it, so it only works when the
	 * sidebar fragment was created.
	 */
	Runnable mOpenRunnable = new SidebarOpenRunnable(this);
	
	/**
	 * The title resource is kept here and applied in onCreate through setTitle.
	 */
	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}
	
	protected BroadcastReceiver mExitBroadcastReceiver;
	public static final String ACTION_EXIT_LAUNCHER = "com.cc.launcher.broadcast.action_exit_launcher";
	
	/**
	 * Registered against this activity in onCreate; onDestroy must unregister it through the same
	 * field.
	 */
	private void registerExitBroadcastReceiver() {
		mExitBroadcastReceiver = new ExitLauncherReceiver(this);
		
		final IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_EXIT_LAUNCHER);
		registerReceiver(mExitBroadcastReceiver, filter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 51 is handled; the "intent_key_apps" extra is saved as the favorite
        // list and then reloaded into the sidebar.
        if (requestCode == 51) {
            if (data != null) {
            	String componentList = data.getStringExtra("intent_key_apps");
                // The cast of mFrag fails in sliding-bar mode, where mFrag is null; any exception
                // here is printed and the result is otherwise ignored.
                try {
                	AppSettings.setFavoriteApps(this, componentList);
                	
                	((SidebarListFragment)mFrag).mFavoriteAppContainerView.startLoading();
                } catch (Exception ex) {
                	ex.printStackTrace();
                }
            }
        }
        
		// The superclass always gets the result, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(mTitleRes);

        // This inflates the layout that holds R.id.menu_frame, which both the fragment replace and
        // the background lookup below need.
        setBehindContentView(R.layout.sliding_bar_menu_frame);
        
        isSideBar = AppSettings.isSidebarEnabled(this);
        if (isSideBar) {
	        FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
	        mFrag = new SidebarListFragment();
	        t.replace(R.id.menu_frame, mFrag);
	        t.commit();
        }

        
        SlidingMenu sm = getSlidingMenu();
        if (isSideBar) {
        	// Setup for sidebar
        	sm.setTouchMode(SlidingMenu.TOUCHMODE_FULLSCREEN);
            // The offset comes from a dimension resource, so it scales with screen density.
            sm.setMenuOffset(getResources().getDimensionPixelSize(R.dimen.sidebar_margin_size));
            
            // Check sidebar fullscreen option
            if (TextUtils.equals(AppSettings.getSidebarScreenMode(this), "not full screen"))
            	sm.applyNotFullScreen();
            
            // Set sidebar background color
            int slidingBackgroundColor = AppSettings.getSidebarBackgroundColor(this);
            // The background is set on the frame rather than on the fragment, so it shows even
            // before the fragment draws.
            final FrameLayout menuFrame = (FrameLayout)findViewById(R.id.menu_frame);
        	menuFrame.setBackgroundColor(slidingBackgroundColor);
        	
        	sm.setSidebarMode(true);
    	} else {
    		// Setup for sliding bar
        	Point realSize = new Point();
    		Display display = getWindowManager().getDefaultDisplay();
        	// getRealSize includes system decorations; if the call throws an Error, such as on
        	// platforms without the method, getSize gives the usable size instead.
        	try {
                display.getRealSize(realSize);
            } catch(Error e) {
            	display.getSize(realSize);
            }
        	
        	DisplayMetrics displayMetrics = new DisplayMetrics();
        	display.getMetrics(displayMetrics);
    		
        	// Set the width of the slidingbar to fit the display size
    		sm.setMenuWidth(0, realSize.x);
        	
        	sm.setSlideMode(2);
        	
        	sm.setSidebarMode(false);
    	}
        
        // The scroll scale and both listeners apply in either mode.
        sm.setScrollScale(SLIDING_BAR_SCROLL_SCALE);
        sm.setOnOpenListener(new SlidingMenuOpenListener(this));
        sm.setOnCloseListener(new SlidingMenuCloseListener(this));
        
        setDesktopColorWallpaper();
        
        registerExitBroadcastReceiver();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	// The null check and the swallowed exception keep a repeated or failed unregister from
    	// crashing teardown; nulling the field makes later calls skip it.
    	if (mExitBroadcastReceiver != null) {
			try {
				unregisterReceiver(mExitBroadcastReceiver);
			} catch (Exception e) {
			}
			mExitBroadcastReceiver = null;
		}
    }
    
    /**
     * Reads the stored desktop color and applies it as the SlidingMenu background; it is public,
     * so it can be called again after the color setting changes.
     */
    public void setDesktopColorWallpaper() {
        final SlidingMenu sm = getSlidingMenu();
        
        int color = AppSettings.getDesktopColor(this);
        sm.setBackgroundColor(color);
    }

}
