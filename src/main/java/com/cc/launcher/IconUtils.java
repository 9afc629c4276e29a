package com.cc.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Decorations drawn on icons.
 */
final class IconUtils {

    private IconUtils() {
    }

    /**
     * A copy of the icon with a red dot at its top right when isNew, drawn with the given opacity.
     */
    static Bitmap drawNewBadge(Context context, Bitmap icon, boolean isNew, float alpha) {
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        if (isNew) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            paint.setAlpha((int) (Math.min(1f, alpha) * 255));
            float radius = result.getWidth() / 8f;
            new Canvas(result).drawCircle(result.getWidth() - radius, radius, radius, paint);
        }
        return result;
    }
}
