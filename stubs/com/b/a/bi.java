/*
 * Stand-in for the image loader's bitmap listener (com.b.a): told the bitmap, or a() on failure.
 */
package com.b.a;

import android.graphics.Bitmap;

public interface bi {

    void a(Bitmap bitmap);

    void a();
}
