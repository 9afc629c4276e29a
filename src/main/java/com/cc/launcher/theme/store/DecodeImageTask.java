/*
 * Two-pass decode of one image path. The first pass reads only the bounds; the second decodes with
 * a sample size taken from the image-to-screen ratio. The bitmap then goes into the ImageView on
 * the main thread.
 */
package com.cc.launcher.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cc.launcher.theme.store.config.AppConfig;

/** Decodes an image file, sampled down to the screen, into the page. */
final class DecodeImageTask extends AsyncTask<String, Void, Bitmap> {

    final WallpaperViewPagerActivity activity;
    /**
     * Must be set through setImageView before the task finishes, because onPostExecute writes to
     * it.
     */
    private ImageView imageView;

    DecodeImageTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], options);
        // Uses the larger of the width and height ratios, at least 1. For example, a 4000x3000
        // image on a 1080x1920 screen gives max(3, 1) = 3. The inner Math.max guards against a
        // screen size of 0.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth / Math.max(1, AppConfig.screenWidth),
                options.outHeight / Math.max(1, AppConfig.screenHeight)));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(paths[0], options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // The loading indicator is hidden even when decoding failed and no bitmap was set.
        activity.showLoading(false);
    }
}
