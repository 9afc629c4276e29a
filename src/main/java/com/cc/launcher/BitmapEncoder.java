/*
 * Encodes a bitmap as PNG bytes in memory, for the favorites table's icon column.
 */
package com.cc.launcher;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An icon as the PNG bytes that the favorites table keeps.
 */
final class BitmapEncoder {

    private BitmapEncoder() {
    }

    static byte[] flattenBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
