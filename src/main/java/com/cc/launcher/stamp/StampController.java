/*
 * Drives stamp decoration on the workspace: openMenu turns the StampOverlay on and shows the
 * bottom bar, the add button opens StampActivity for a result, and handleActivityResult turns that
 * result into a StampItem placed on the overlay. Finishing turns the overlay off, saves on a
 * low-priority StampSaveThread and hides the bar. The constructor looks up views in the activity's
 * layout, so it must run after the content view is set.
 */
package com.cc.launcher.stamp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.analytics.event.AnalyticsTracker;
import com.cc.launcher.R;
import com.cc.launcher.Workspace;

import java.lang.ref.WeakReference;

public final class StampController implements View.OnClickListener{

	
	public static void prepare() {
	}
	
	private final Context appContext;

	private DecorationNavigationbarLayout decorationLayout;
	
	private View addButton;
	private View finishButton;
	
	/**
	 * Held weakly so the controller does not keep the activity alive; onClick checks for null
	 * before starting the picker.
	 */
	private WeakReference activityRef;
	
	private StampOverlay workspaceHelper;
	
	public StampController(Activity activity) {
		// The application context serves analytics and bitmap loading without holding the
		// activity.
		appContext = activity.getApplicationContext();
		
		activityRef = new WeakReference(activity);
		
		addButton = activity.findViewById(R.id.stamp_add);
		finishButton = activity.findViewById(R.id.stamp_finish);
		decorationLayout = (DecorationNavigationbarLayout)activity.findViewById(R.id.stamp_decoration_navigationbar);
		
		addButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		
		workspaceHelper = new StampOverlay((Workspace) activity.findViewById(R.id.workspace));
	}
	
	private void finishDecoration(){
		AnalyticsTracker.logEvent(appContext, "stamp_click_finish");
		
		// The overlay is turned off before the save thread starts, and the save runs at minimum
		// priority off the UI thread.
		workspaceHelper.setActive(false);
		Thread saveThread = new StampSaveThread(workspaceHelper);
		saveThread.setPriority(Thread.MIN_PRIORITY);
		saveThread.start();
		
		decorationLayout.hide();
	}

	public final void openMenu(){
		AnalyticsTracker.logEvent(decorationLayout.getContext(), "stamp_click_menu");
		
		workspaceHelper.setActive(true);
		decorationLayout.show();
	}
	
	/**
	 * Returns true only when the result is RESULT_OK, the action matches, the name is non-empty
	 * and its drawable decodes; the stamp is then added to the overlay. Every other case returns
	 * false and adds nothing.
	 */
	public final boolean handleActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			boolean added = false;
			StampItem stampItem = new StampItem();

			if (data != null && TextUtils.equals(data.getAction(), "StampActivity.action_add_stamp")) {
				String stampName = data.getStringExtra("StampActivity.action_stamp_name");
				// The bitmap is decoded before the name is checked; a null bitmap rejects the
				// result just like an empty name does.
				Bitmap bitmap = StampRepository.loadBitmap(appContext, stampName);

				if (!TextUtils.isEmpty(stampName) && bitmap != null){
					stampItem.setBitmap(bitmap);
					stampItem.setName(stampName);
					added = true;
				}
				
			}

			if (!added) {
				stampItem = null;
			}

			if (stampItem != null) {
				workspaceHelper.addStamp(stampItem);
				return true;
			}
		}
		return false;
	}
	
	public final void finishIfNeeded() {
		// Once finishDecoration has turned the overlay off, later calls do nothing, so a save runs
		// at most once per openMenu.
		if (workspaceHelper.isActive()) {
			finishDecoration();
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.stamp_add:
			if (activityRef.get() != null) {
				AnalyticsTracker.logEvent(appContext, "stamp_click_add_stamp");
				// Request code 0; the result returns to the activity, which hands it to
				// handleActivityResult.
				StampActivity.startForResult((Activity) activityRef.get(), 0);
			}
			break;
		case R.id.stamp_finish:
			finishDecoration();
			break;
		}
	}
	
}
