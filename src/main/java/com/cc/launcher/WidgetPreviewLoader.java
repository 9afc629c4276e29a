/*
 * Builds a preview bitmap for one widget. It uses the provider's preview image if one is declared,
 * else the app icon, else the default activity icon. It then scales the result down, never up, to
 * fit both the drawer cell and the widget's width on the desktop. setPreviewSize must be called
 * first; until then both limits are 0 and every preview shrinks to 1x1.
 */
package com.cc.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws the preview of a system widget: the preview image its provider gives, else its app's
 * icon (the launcher's for its own widgets), no wider than its span on the desktop and no larger than the drawer cell.
 */
final class WidgetPreviewLoader {
    private final Context context;
    private int previewWidth;
    private int previewHeight;
    /**
     * May be null or not yet laid out; then only the drawer cell bounds the width.
     */
    private CellLayout desktopPage;

    WidgetPreviewLoader(Context context) {
        this.context = context;
    }

    /** The drawer cell's preview size, and the desktop page whose cells bound a span. */
    void setPreviewSize(int width, int height, CellLayout desktopPage) {
        previewWidth = width;
        previewHeight = height;
        this.desktopPage = desktopPage;
    }

    Bitmap getPreview(PendingAddItemInfo widget) {
        Drawable drawable = null;
        // previewImage 0 means the provider declares no preview, so the icon path is taken
        // instead.
        if (widget instanceof PendingAddWidgetInfo && ((PendingAddWidgetInfo) widget).info.previewImage != 0) {
            drawable = ((PendingAddWidgetInfo) widget).info.loadPreviewImage(context, 0);
        }
        if (drawable == null) {
            PackageManager pm = context.getPackageManager();
            try {
                // The launcher's own widgets show the launcher's icon.
                drawable = pm.getApplicationIcon(widget.componentName != null
                        ? widget.componentName.getPackageName() : context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                drawable = pm.getDefaultActivityIcon();
            }
        }
        int maxWidth = previewWidth;
        // A width of 0 means the page has not been laid out, and a span limit from it would be 0.
        if (desktopPage != null && desktopPage.getWidth() > 0) {
            // Width of the span on the desktop: spanX 2 on a 1000 px page of 4 columns gives
            // 2*1000/4 = 500.
            maxWidth = Math.min(maxWidth, widget.spanX * desktopPage.getWidth() / desktopPage.getCountX());
        }
        // Drawables without an intrinsic size report -1; falling back to the limits gives them
        // scale 1 and the full cell.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : maxWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : previewHeight;
        // Never enlarges: with a 200x150 cell and a 500 px span, a 400x300 image gets min(1, 0.5,
        // 0.5) = 0.5 and becomes 200x150, while a 48x48 icon stays 48x48.
        float scale = Math.min(1f, Math.min(maxWidth / (float) width, previewHeight / (float) height));
        // At least 1 px per side, because createBitmap rejects a zero width or height.
        Bitmap preview = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                Bitmap.Config.ARGB_8888);
        // Bounds equal to the bitmap make the drawable draw scaled to fill it.
        drawable.setBounds(0, 0, preview.getWidth(), preview.getHeight());
        drawable.draw(new Canvas(preview));
        return preview;
    }
}
