/*
 * Loads a pick icon off the UI thread and sets it on the ImageView passed to setImageView, which
 * must be called before execute.
 */
package com.cc.itopwidget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cc.launcher.theme.store.config.AppPicksConfigService;

public final class PicksIconLoadTask extends AsyncTask {

	private ImageView imageView;
	final PicksFirstView owner;

	public PicksIconLoadTask(PicksFirstView picksFirstView) {
		super();
		this.owner = picksFirstView;
	}

	public final void setImageView(ImageView iconView) {
		this.imageView = iconView;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		String[] params = (String[]) args;
		// Expects three strings. The third counts as true only when it equals "true", so null or
		// any other text gives false.
		return AppPicksConfigService.loadIcon(params[0], params[1], TextUtils.equals(params[2], "true"));
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// A null result is still set, which clears the image.
		if (this.imageView != null) {
			this.imageView.setImageBitmap(bitmap);
		}
	}
}
