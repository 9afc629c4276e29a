/*
 * Runs one boost. onPreExecute runs on the UI thread: it reads the last saved progress, sets the
 * boosting flag, places a hidden copy of the logo over the drag layer and starts ProgressRunnable
 * counting the display down. doInBackground frees memory and measures usage. onPostExecute stores
 * the new level in targetProgress, which lets ProgressRunnable count up to it and then fly the
 * icon away. The progress state lives in this task's fields, and ProgressRunnable reads and writes
 * them.
 */
package com.cc.itopwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.cc.launcher.DragLayer;

final class MemoryLoadTask extends AsyncTask {

	final CleanupWidgetView widget;
	String title;
	/**
	 * Starts as the last saved fraction from 0 to 1; ProgressRunnable then overwrites it with the
	 * displayed percent.
	 */
	float savedProgress;
	/**
	 * Holds -1 until onPostExecute sets it, and ProgressRunnable counts up only after that.
	 */
	float targetProgress;
	long savedRemainMemory;
	long totalMemory;
	long remainMemory;
	Runnable progressRunnable;
	String summary;
	int displayPercent;
	int upCount;

	MemoryLoadTask(CleanupWidgetView cleanupWidgetView) {
		super();
		this.title = "";
		this.summary = "";
		this.totalMemory = 0;
		this.remainMemory = 0;
		this.widget = cleanupWidgetView;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		CleanupWidgetHelper.cleanMemory(this.widget.context);
		this.totalMemory = CleanupWidgetHelper.getTotalMemory();
		// Memory still in use after cleanup; onPostExecute turns it into a fraction of
		// totalMemory.
		this.remainMemory = this.totalMemory - CleanupWidgetHelper.getAvailableMemory(this.widget.context);
		return 0;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute((Integer) obj);
		SharedPreferences sharedPreferences = this.widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
		this.targetProgress = (float) this.remainMemory / this.totalMemory;
		sharedPreferences.edit().putFloat("progress", this.targetProgress).commit();
		// Restarts ProgressRunnable, which stops posting itself once it reaches zero while
		// targetProgress is still -1.
		if (this.widget.clipDrawable != null && this.progressRunnable != null) {
			this.widget.progressImage.postDelayed(this.progressRunnable, 20);
		}
		sharedPreferences.edit().putLong("RemainMemorySize", this.remainMemory).commit();
	}

	@Override
	protected final void onPreExecute() {
		SharedPreferences sharedPreferences = this.widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
		this.savedProgress = sharedPreferences.getFloat("progress", 0.0f);
		this.savedRemainMemory = sharedPreferences.getLong("RemainMemorySize", 0);
		CleanupWidgetView.boosting = true;
		this.widget.logoView.setDrawingCacheEnabled(true);
		// Copies the cached bitmap, because the drawing cache is destroyed on the next line.
		this.widget.dragBitmap = Bitmap.createBitmap(this.widget.logoView.getDrawingCache());
		this.widget.logoView.destroyDrawingCache();
		// Place a hidden copy of the logo over the drag layer for the fly-away animation
		if (this.widget.floatingIcon == null) {
			this.widget.floatingIcon = new ImageView(this.widget.context.getApplicationContext());
		}
		this.widget.floatingIcon.setImageBitmap(this.widget.dragBitmap);
		DragLayer.LayoutParams layoutParams = new DragLayer.LayoutParams(0, 0);
		layoutParams.width = this.widget.dragBitmap.getWidth();
		layoutParams.height = this.widget.dragBitmap.getHeight();
		// The touch point minus its offset inside the logo gives the logo's corner; adding the raw
		// offset converts that corner to screen coordinates for the drag layer.
		layoutParams.x = (this.widget.touchX - this.widget.touchOffsetX) + this.widget.rawOffsetX;
		layoutParams.y = (this.widget.touchY - this.widget.touchOffsetY) + this.widget.rawOffsetY;
		layoutParams.customPosition = true;
		this.widget.floatingIcon.setLayoutParams(layoutParams);
		// The icon is reused across boosts and added to the drag layer only once.
		if (this.widget.floatingIcon.getParent() == null) {
			this.widget.dragLayer.addView(this.widget.floatingIcon);
		}
		this.widget.floatingIcon.setVisibility(View.INVISIBLE);
		// The countdown starts from the saved percent; for example, 0.72 gives 72.
		this.displayPercent = Math.round(this.savedProgress * 100.0f);
		this.upCount = 0;
		this.targetProgress = -1.0f;
		if (this.widget.clipDrawable != null) {
			this.progressRunnable = new ProgressRunnable(this);
			// The first step waits 600 ms, and later steps come every 20 ms.
			this.widget.progressImage.postDelayed(this.progressRunnable, 600);
		}
		super.onPreExecute();
	}
}
