/*
 * A BubbleTextView for a folder: it shows the fixed folder drawable above the title, keeps the
 * FolderInfo as its tag, and can copy its current top drawable into a new bitmap.
 */
package com.cc.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A folder on the desktop or in the dock: the folder icon with its title.
 */
public class FolderIcon extends BubbleTextView {

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromFolderInfo(FolderInfo info) {
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_folder, 0, 0);
        setText(info.title);
        setTag(info);
    }

    /** The folder's icon as drawn now. */
    public FastBitmapDrawable getPreviewDrawable(Launcher launcher) {
        // Index 1 is the top drawable, which applyFromFolderInfo sets, so that must have run
        // first.
        android.graphics.drawable.Drawable icon = getCompoundDrawables()[1];
        // A drawable with no intrinsic size reports -1, and createBitmap needs at least one pixel
        // each way.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                Math.max(1, icon.getIntrinsicHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return new FastBitmapDrawable(bitmap);
    }
}
