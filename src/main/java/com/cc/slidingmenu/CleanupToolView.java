/*
 * Sidebar section that shows memory use and offers a fast-clean control. Opening the menu starts a
 * MemoryStatusTask, and closing cancels it and drops the reference. Tapping the fast-clean bar
 * goes through FastCleanClickListener to startFastClean, which runs a FastCleanTask. The
 * constructor inflates the layout, applies the shared font and widens the main frame's side
 * margins from the screen width.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cc.launcher.DisplayUtils;
import com.cc.launcher.Launcher;
import com.cc.launcher.R;
import com.cc.launcher.common.FontHelper;

public class CleanupToolView extends BaseContainer {

	float memoryUsed;
	long lastCleanTime;
	float memoryAvailable;
	Runnable cleanRunnable;
	boolean cleaning;
	Context context;

	TextView usedMemView;
	TextView lastMemView;
	ProgressBar memoryProgress;

	@Override
	public final void onContainerDestroy() {
		super.onContainerDestroy();
	}

	private MemoryStatusTask statusTask;

	@Override
	public final void onMenuOpened() {
		super.onMenuOpened();
		statusTask = new MemoryStatusTask(this);
		statusTask.execute();
	}

	@Override
	public final void onMenuClosed() {
		super.onMenuClosed();
		// cancel(true) also interrupts the task if it is running, so its result is not delivered
		// after the menu closes.
		if (statusTask != null) {
			statusTask.cancel(true);
			statusTask = null;
		}
	}

	public CleanupToolView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If any step throws, the remaining setup is skipped and the later views, such as the
		// progress bar and the click listener, stay unassigned.
		try {
			inflater.inflate(R.layout.cleaner_widget_base, this);
			View bar = findViewById(R.id.part_fastclean);
			usedMemView = (TextView) findViewById(R.id.used_mem);

			lastMemView = (TextView) findViewById(R.id.last_mem);

			Typeface typeFace = FontHelper.getTypeface(this.context);
			

			// Both memory labels get the same typeface and style, and only when FontHelper returns
			// one.
			if (typeFace != null) {
				int style = FontHelper.getTypefaceStyle(this.context);
				usedMemView.setTypeface(typeFace, style);
				lastMemView.setTypeface(typeFace, style);
			}

			// Margins are adjusted only once Launcher has recorded the real screen size.
			if (Launcher.realSize != null) {

				Resources r = getResources();
				DisplayMetrics dm = r.getDisplayMetrics();
				LinearLayout mainFrame = (LinearLayout) findViewById(R.id.main_frame);
				LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) mainFrame
						.getLayoutParams();
				// The frame's content width is 21dp plus five icon widths. For example, at 1080 px
				// wide with 63 px for the 21dp and 150 px icons, totalWidth is 813, residue is 267
				// and margin is 26, added to each side.
				float totalWidth = DisplayUtils.dpToPx(21.0F, dm)
						+ 5
						* r.getDimensionPixelSize(R.dimen.sidebar_app_icon_size);
				float residue = Launcher.realSize.x - totalWidth;
				int margin = (int) (residue / 10);

				lParams.setMargins(lParams.leftMargin + margin,
						lParams.topMargin, lParams.rightMargin + margin,
						lParams.bottomMargin);
				mainFrame.setLayoutParams(lParams);

			}
			memoryProgress = (ProgressBar) findViewById(R.id.memory_progress);

			bar.setOnClickListener(new FastCleanClickListener(this));

		} catch (Exception e) {

		}
	}

	/**
	 * Each call creates and runs a new FastCleanTask.
	 */
	protected final void startFastClean() {
		FastCleanTask task = new FastCleanTask(this);
		task.execute();
	}

}
