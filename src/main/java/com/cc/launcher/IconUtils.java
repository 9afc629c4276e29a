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

    /** The icon at the launcher's icon size. */
    static Bitmap createIconBitmap(Bitmap icon, Context context) {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        return Bitmap.createScaledBitmap(icon, size, size, true);
    }

    /** A copy of the icon marked as an ad: a small square at its bottom left. */
    static Bitmap decorateAdIcon(Context context, Bitmap icon) {
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFB300);
        float side = result.getWidth() / 4f;
        new Canvas(result).drawRect(0, result.getHeight() - side, side, result.getHeight(), paint);
        return result;
    }

    /** A copy of the icon with the number 1 in a red circle at its top right. */
    static Bitmap addNumberBadge(Context context, Bitmap icon) {
        return addNumberBadge(context, icon, 1);
    }

    /** A copy of the icon with the number in a red circle at its top right. */
    static Bitmap addNumberBadge(Context context, Bitmap icon, int number) {
        Bitmap result = drawNewBadge(context, icon, true, 1f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        float radius = result.getWidth() / 8f;
        paint.setTextSize(radius * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(result).drawText(String.valueOf(number), result.getWidth() - radius, radius * 1.5f, paint);
        return result;
    }
}
