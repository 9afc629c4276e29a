/*
 * Animates the progress display for one boost, reposting itself every 20 ms on the progress image.
 * It first counts displayPercent down to zero. Once MemoryLoadTask.onPostExecute has set
 * targetProgress, it counts upCount up to the new percent, swapping the min, mid and full images
 * at 50 and 85. When the count-up reaches the target, it starts the fly animation and sends the
 * broadcast that makes UpdateReceiver refresh the widget.
 */
package com.cc.itopwidget;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;

import com.cc.launcher.R;

final class ProgressRunnable implements Runnable {

	final MemoryLoadTask task;

	ProgressRunnable(MemoryLoadTask task) {
		super();
		this.task = task;
	}

	// Counts the progress down to zero, then up to the newly measured level
	@Override
	public final void run() {
		if (task.displayPercent > 0) {
			// On the way down, the image changes before the decrement: at 85 to mid and at 50 to
			// min.
			if (task.displayPercent == 50) {
				task.widget.progressImage.setImageDrawable(task.widget.getResources().getDrawable(R.drawable.clip_loading_min));
				task.widget.clipDrawable = (ClipDrawable) task.widget.progressImage.getDrawable();
			}
			if (task.displayPercent == 85) {
				task.widget.progressImage.setImageDrawable(task.widget.getResources().getDrawable(R.drawable.clip_loading_mid));
				task.widget.clipDrawable = (ClipDrawable) task.widget.progressImage.getDrawable();
			}
			task.displayPercent--;
			task.savedProgress = (float) task.displayPercent;
			task.widget.clipDrawable.setLevel(task.displayPercent * 100);
			task.widget.progressText.setPercent(task.displayPercent);
			task.widget.progressImage.postDelayed(this, 20);
		} else if (task.targetProgress != -1.0f) {
			// Example: a target of 0.48 counts up to 48 and stays on the min image, since 50 is
			// never reached.
			if (task.upCount < Math.round(task.targetProgress * 100.0f)) {
				task.upCount++;
				task.savedProgress = (float) task.upCount;
				if (task.upCount == 50) {
					task.widget.progressImage.setImageDrawable(task.widget.getResources().getDrawable(R.drawable.clip_loading_mid));
					task.widget.clipDrawable = (ClipDrawable) task.widget.progressImage.getDrawable();
				}
				if (task.upCount == 85) {
					task.widget.progressImage.setImageDrawable(task.widget.getResources().getDrawable(R.drawable.clip_loading_full));
					task.widget.clipDrawable = (ClipDrawable) task.widget.progressImage.getDrawable();
				}
				task.widget.clipDrawable.setLevel(task.upCount * 100);
				task.widget.progressText.setPercent(task.upCount);
				task.widget.progressImage.postDelayed(this, 20);
				return;
			}
			task.widget.startFlyAnimation();
			task.widget.context.sendBroadcast(new Intent("com.cc.launcher.ACTION_ITOP_BOOST_CLEAR_UPDATA"));
			// Clears any pending posts of this runnable.
			task.widget.progressImage.removeCallbacks(this);
		}
	}
}
