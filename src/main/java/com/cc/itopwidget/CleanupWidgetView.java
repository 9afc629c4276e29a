/*
 * A launcher widget that shows memory in use as a percentage and a clipped progress image, and
 * frees memory when tapped. The constructor inflates the layout and picks background images from
 * the theme, either from a theme package's resources or from PNG files on disk. A tap runs
 * MemoryLoadTask, which uses ProgressRunnable to count the display down and back up, flies a copy
 * of the logo off, and then calls showBoostResult to report the freed megabytes. The static
 * boosting flag is shared by these classes and keeps updateProgress from overwriting the pre-boost
 * sweepAngle. The view refreshes itself shortly after it becomes visible and whenever the update
 * broadcast arrives.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.cc.launcher.DragLayer;
import com.cc.launcher.Launcher;
import com.cc.launcher.LauncherWidgetView;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.widget.ClearProgressTextView;
import com.welrovan.themestore.util.ThemeUtil;

import java.io.File;

public final class CleanupWidgetView extends LauncherWidgetView {

	/**
	 * Kept as given. The constructor casts it to Launcher and BoostClickListener casts it to
	 * Activity, so it must be a Launcher.
	 */
	Context context;
	View contentView;
	private ImageView progressBackground;
	private ImageView logoBackground;
	/**
	 * Memory in use, expressed as a share of 360 degrees. It keeps the pre-boost value while
	 * boosting, so showBoostResult can measure the drop.
	 */
	private float sweepAngle = 0;
	/**
	 * Set on each calculateSweepAngle call; showBoostResult uses it to turn an angle drop back
	 * into a memory amount.
	 */
	private float totalMemory = 0;

	public String themePackage;
	public String themeFolder;
	public String themeFilePath;

	public CleanupWidgetView(Context context) {
		super(context);
		this.context = context;
		// The drag layer later hosts the floating copy of the logo that flies away.
		dragLayer = ((Launcher) context).getDragLayer();
		View layout = LayoutInflater.from(this.context).inflate(R.layout.clear_loading, null);
		addView(layout);
		contentView = layout.findViewById(R.id.clear_view);

		progressImage = (ImageView) layout.findViewById(R.id.iv_progress);
		// The layout's progress image must hold a ClipDrawable, or this cast throws.
		clipDrawable = (ClipDrawable) progressImage.getDrawable();

		progressText = (ClearProgressTextView) findViewById(R.id.clear_progress);
		logoView = (ImageView) findViewById(R.id.plane_logo);
		logoView.setVisibility(View.VISIBLE);

		clearText = (TextView) layout.findViewById(R.id.clear_text);
		// The whole layout is the tap target, not just the logo.
		layout.setOnClickListener(new BoostClickListener(this));

		themePackage = AppSettings.getThemePackageName(this.context);
		themeFolder = ThemeUtil.getThemeName(this.context);
		themeFilePath = ThemeUtil.getThemeFilePath(this.context);
		// These two theme names take their drawables from an installed package; every other theme
		// reads PNG files from a folder. Each early return below only ends the constructor, so the
		// layout's default backgrounds stay when the package or a drawable is missing.
		if (themePackage.equals("com.cc.launcher.androidL") || themePackage.equals("native")) {
			// Take the backgrounds from the theme package's own resources
			progressBackground = (ImageView) layout.findViewById(R.id.iv_progress);
			logoBackground = (ImageView) layout.findViewById(R.id.plane_logo);
			String packageName = AppSettings.getThemePackageName(context);
			Resources resources = null;
			try {
				// CONTEXT_IGNORE_SECURITY lets this code read the other package's resources. A
				// missing package is logged and leaves resources null.
				resources = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (resources != null) {
				int bgId = resources.getIdentifier("clearing_bg", "drawable", packageName);
				int logoId = resources.getIdentifier("clearing_launcher", "drawable", packageName);
				// getIdentifier returns 0 for a missing name. Both drawables must exist, or
				// neither background is changed.
				if (bgId != 0 && logoId != 0) {
					progressBackground.setBackgroundDrawable(resources.getDrawable(bgId));
					logoBackground.setBackgroundDrawable(resources.getDrawable(logoId));
					return;
				}
				return;
			}
			return;
		}
		// Take the backgrounds from the theme's image files
		String basePath = ThemeUtil.filePathDefault;
		// Files for the theme store package are kept under themeFilePath; other themes use the
		// default folder.
		if (themePackage.equals("com.welrovan.themestore")) {
			basePath = themeFilePath;
		}
		String bgPath = basePath + themeFolder + "/clearing_bg.png";
		String logoPath = basePath + themeFolder + "/clearing_launcher.png";
		File bgFile = new File(bgPath);
		File logoFile = new File(logoPath);
		Drawable bgDrawable = null;
		Drawable logoDrawable = null;
		// Both files must exist and both must decode, or the layout's default backgrounds stay.
		if (bgFile.exists() && logoFile.exists()) {
			bgDrawable = Drawable.createFromPath(bgPath);
			logoDrawable = Drawable.createFromPath(logoPath);
		}
		progressBackground = (ImageView) layout.findViewById(R.id.iv_progress);
		logoBackground = (ImageView) layout.findViewById(R.id.plane_logo);
		if (bgDrawable != null && logoDrawable != null) {
			progressBackground.setBackgroundDrawable(bgDrawable);
			logoBackground.setBackgroundDrawable(logoDrawable);
		}
	}

	/**
	 * Runs on the thread pool executor so the cleanup does not queue behind other AsyncTasks on
	 * the default serial executor.
	 */
	protected final void startMemoryTask() {
		new MemoryLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
	}

	private Handler handler = new Handler();
	private Runnable refreshRunnable = new RefreshRunnable(this);
	/**
	 * -1 means the view was never refreshed, so the first visibility change always schedules a
	 * refresh.
	 */
	private long lastRefreshTime = -1L;
	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	/**
	 * Static, so every instance shares it. MemoryLoadTask.onPreExecute sets it; showBoostResult
	 * and BoostAnimationListener clear it.
	 */
	static boolean boosting;

	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Remember where the logo was touched to place the flying icon later
				touchX = (int) motionEvent.getX();
				touchY = (int) motionEvent.getY();
				// Offsets of the touch point from the logo's top-left corner, allowing for the
				// logo's parent FrameLayout. MemoryLoadTask subtracts them to place the copied
				// icon exactly over the logo.
				touchOffsetY = (touchY - logoView.getTop()) - ((FrameLayout) logoView.getParent()).getTop();
				touchOffsetX = (touchX - logoView.getLeft()) - ((FrameLayout) logoView.getParent()).getLeft();
				// The gap between screen and view coordinates, used to move the logo position into
				// drag-layer space. Example: a touch at view x 40 and raw x 340 gives rawOffsetX
				// 300.
				rawOffsetX = (int) (motionEvent.getRawX() - touchX);
				rawOffsetY = (int) (motionEvent.getRawY() - touchY);
				break;
		}
		// The event is always passed on, so the layout's click listener still fires.
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	protected final void onAttachedToWindow() {
		// Shows current usage as soon as the view is attached, before any delayed refresh.
		updateProgress();
		super.onAttachedToWindow();
	}

	@Override
	protected final void onDetachedFromWindow() {
		try {
			// Unregistering a receiver that is not registered throws, so the exception is ignored.
			context.unregisterReceiver(updateReceiver);
		} catch (Exception e) {
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected final void onWindowVisibilityChanged(int visibility) {
		if (visibility == View.VISIBLE) {
			long currentTimeMillis = System.currentTimeMillis();
			// Schedules at most one refresh per 5 seconds of visibility changes, and each refresh
			// runs one second later.
			if (currentTimeMillis - lastRefreshTime > 5000) {
				if (handler != null && refreshRunnable != null) {
					handler.postDelayed(refreshRunnable, 1000);
				}
				lastRefreshTime = currentTimeMillis;
			}
			// Registers on every VISIBLE call. The receiver is unregistered when the view is
			// hidden or detached.
			context.registerReceiver(updateReceiver, new IntentFilter("com.cc.launcher.ACTION_ITOP_BOOST_CLEAR_UPDATA"));
		} else {
			if (handler != null && refreshRunnable != null) {
				handler.removeCallbacks(refreshRunnable);
			}
			try {
				context.unregisterReceiver(updateReceiver);
			} catch (Exception e) {
			}
		}
		super.onWindowVisibilityChanged(visibility);
	}

	public final void updateProgress() {
		long totalSize = CleanupWidgetHelper.getTotalMemory();
		long remainMemorySize = totalSize - CleanupWidgetHelper.getAvailableMemory(this.context);
		float nowprogress = (float) remainMemorySize / totalSize;
		// During a boost sweepAngle keeps the measurement from before it, for the boost result.
		if (!boosting) {
			sweepAngle = calculateSweepAngle();
		}
		progressText.setPercent(Math.round(nowprogress * 100));
		// Picks the image by rounded percent: up to 50 uses min, 51 to 85 uses mid, above 85 uses
		// full. Each swap replaces the drawable, so clipDrawable is read again. Example: 0.723
		// rounds to 72, which selects the mid image.
		if (Math.round(nowprogress * 100) <= 50) {
			progressImage.setImageDrawable(getResources().getDrawable(R.drawable.clip_loading_min));
			clipDrawable = (ClipDrawable) progressImage.getDrawable();
		}
		else if (Math.round(nowprogress * 100) > 50 && Math.round(nowprogress * 100) <= 85) {
			progressImage.setImageDrawable(getResources().getDrawable(R.drawable.clip_loading_mid));
			clipDrawable = (ClipDrawable) progressImage.getDrawable();
		}
		else if (Math.round(nowprogress * 100) > 85) {
			progressImage.setImageDrawable(getResources().getDrawable(R.drawable.clip_loading_full));
			clipDrawable = (ClipDrawable) progressImage.getDrawable();
		}
		if (clipDrawable != null) {
			// ClipDrawable levels run from 0 to 10000, so percent times 100 shows that share of
			// the image; 72 gives level 7200. The stored values are where
			// MemoryLoadTask.onPreExecute starts its countdown.
			clipDrawable.setLevel(Math.round(nowprogress * 100) * 100);
			SharedPreferences sharedPreferences = context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
			sharedPreferences.edit().putLong("RemainMemorySize", remainMemorySize).commit();
			sharedPreferences.edit().putFloat("progress", nowprogress).commit();
		}
	}

	ImageView logoView;
	ClipDrawable clipDrawable;

	Bitmap dragBitmap;
	ImageView progressImage;
	ClearProgressTextView progressText;
	DragLayer dragLayer;
	public AnimationSet animationSet;
	ImageView floatingIcon;
	int touchY;
	int touchOffsetY;
	int touchOffsetX;
	int touchX;
	int rawOffsetX;
	int rawOffsetY;

	/**
	 * ProgressRunnable calls this when the count-up reaches its target; floatingIcon must already
	 * exist, which onPreExecute ensures. It moves the logo copy 400 pixels up while fading it out
	 * over one second, and BoostAnimationListener then shows the result.
	 */
	public final void startFlyAnimation() {
		floatingIcon.setVisibility(View.VISIBLE);
		floatingIcon.setAlpha(1.0f);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(1000);
		animationSet.setAnimationListener(new BoostAnimationListener(this));
		floatingIcon.startAnimation(animationSet);
	}

	private float calculateSweepAngle() {
		totalMemory = CleanupWidgetHelper.getTotalMemory();
		// Memory in use scaled to degrees. Example: 3 of 4 units in use gives 0.75 times 360,
		// which is 270.
		return ((totalMemory - CleanupWidgetHelper.getAvailableMemory(getContext())) / totalMemory) * 360.0f;
	}

	/**
	 * Hides the floating icon, measures usage again, and opens ClearAdDialogActivity with the new
	 * angle and a message.
	 */
	public final void showBoostResult() {
		if (floatingIcon != null && floatingIcon.getParent() != null) {
			floatingIcon.setVisibility(View.GONE);
		}
		boosting = false;
		float newSweepAngle = calculateSweepAngle();
		Intent intent = new Intent();
		intent.putExtra("sweepAngle", newSweepAngle);
		// The drop in angle since the measurement before the boost. sweepAngle is then moved to
		// the new value.
		float addValue = sweepAngle - newSweepAngle;
		sweepAngle = newSweepAngle;
		// Released memory in megabytes
		int removeMemory = (int) ((addValue / 360.0f) * totalMemory) >> 20;
		// The release message appears only when usage dropped and at least one whole megabyte was
		// freed. Otherwise the nothing-to-release message is used.
		intent.putExtra("message", addValue > 0.0f && removeMemory > 0 ? getContext().getString(R.string.cleaner_widget_toast_have_release, removeMemory) : getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release));
		ClearAdDialogActivity.start(getContext(), intent);
	}

	public TextView clearText;
}
