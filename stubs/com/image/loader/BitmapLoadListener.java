/*
 * Stand-in for an image loader's callback (com.image.loader, outside code): told the loaded
 * bitmap, or that the load failed. The loads themselves go through Picasso.
 */
package com.image.loader;

import android.graphics.Bitmap;

public interface BitmapLoadListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed();
}
