/*
 * Builds a vertical column at construction: a fixed-size preview image, the widget's label, and
 * its span formatted through widget_dims_format. The preview starts empty. getPreviewSize reports
 * the box the preview was given, so a bitmap can be made to fit it, and applyPreview shows that
 * bitmap.
 */
package com.cc.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A widget of the drawer's widget tab: its preview, name and size in desktop cells. Its tag is the
 * pending item that a long press puts on the desktop.
 */
final class PagedViewWidget extends LinearLayout {
    final ImageView preview;
    private final int[] previewSize;

    PagedViewWidget(Context context, PendingAddItemInfo widget, String label, int previewWidth, int previewHeight) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTag(widget);
        // This is the requested size, not the measured one, so it is known before layout. The same
        // array is returned on every call, so a change made by a caller changes it here too.
        previewSize = new int[]{previewWidth, previewHeight};
        preview = new ImageView(context);
        // CENTER_INSIDE scales a larger bitmap down to fit the box and leaves a smaller one
        // unscaled and centred.
        preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(preview, new LayoutParams(previewWidth, previewHeight));
        TextView name = new TextView(context);
        name.setText(label);
        addView(name);
        TextView dims = new TextView(context);
        // The format arguments are spanX then spanY, for example 2 and 1 for a widget two cells
        // wide and one tall.
        dims.setText(context.getString(R.string.widget_dims_format, widget.spanX, widget.spanY));
        addView(dims);
    }

    int[] getPreviewSize() {
        return previewSize;
    }

    void applyPreview(Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
    }
}
