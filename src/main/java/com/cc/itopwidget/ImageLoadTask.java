/*
 * Loads the bitmap for one pick item in the background and shows it in a RecyclingImageView, or a
 * fallback bitmap when loading yields nothing. The view is held through a WeakReference, so a view
 * that has been released in the meantime is skipped. A tap handler that opens the pick is attached
 * only when there is something to open.
 */
package com.cc.itopwidget;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.cc.launcher.widget.RecyclingImageView;
import com.cc.launcher.widget.ToggleDrawable;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask {
    final PicksWidget widget;
    PickItem pickItem;
    /**
     * Weak, so a pending task does not keep a discarded view alive; onPostExecute checks for null
     * before using it.
     */
    final WeakReference viewRef;

    public ImageLoadTask(PicksWidget widget, RecyclingImageView view, PickItem pickItem) {
        super();
        this.widget = widget;
        this.pickItem = pickItem;
        viewRef = new WeakReference(view);
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // With no pick item there is nothing to load, and onPostExecute goes straight to the
        // fallback bitmap.
        if (pickItem == null) {
            return null;
        } else {
            return PicksWidget.loadBitmap(pickItem);
        }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap)result;
        super.onPostExecute(bitmap);
        RecyclingImageView imageView = (RecyclingImageView)this.viewRef.get();
        if (imageView != null)
        {
            // The tap handler is attached when a bitmap loaded, or when the pick still has image
            // URLs even though this load failed.
            if ((bitmap != null) || (this.pickItem != null && !this.pickItem.imageUrls.isEmpty())) {
                imageView.setOnClickListener(new ImageClickListener(this));
            }
            if (bitmap == null)
                bitmap = PicksWidget.loadFallbackBitmap(this.widget, this.pickItem);
            imageView.setImageDrawable(new ToggleDrawable(this.widget.getResources(), bitmap));
        }
    }
}
