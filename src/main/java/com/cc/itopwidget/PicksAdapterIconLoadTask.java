/*
 * Runs the icon load on a background thread and gives the bitmap to the row's image view on the
 * main thread. setImageView must be called before execute; with no view set, the result is
 * dropped.
 */
package com.cc.itopwidget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cc.launcher.theme.store.config.AppPicksConfigService;

/**
 * Fetches a list row's icon: parameters url, package and "true" to keep it.
 */
public final class PicksAdapterIconLoadTask extends AsyncTask {

	private ImageView imageView;
	final PicksAdapter owner;

	public PicksAdapterIconLoadTask(PicksAdapter adapter) {
		super();
		this.owner = adapter;
	}

	public final void setImageView(ImageView iconView) {
		this.imageView = iconView;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		// Only the exact text "true" keeps the icon. Anything else, including null, means the icon
		// is fetched again.
		return AppPicksConfigService.loadIcon((String) args[0], (String) args[1], TextUtils.equals((String) args[2], "true"));
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (this.imageView != null) {
			// A null result clears the view's image.
			this.imageView.setImageBitmap((Bitmap) result);
		}
	}
}
