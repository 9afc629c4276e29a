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
}
