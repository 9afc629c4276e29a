/*
 * A TextView that draws a shortcut's icon above its title and keeps the ShortcutInfo as its tag.
 */
package com.cc.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An icon with its title below it, for a shortcut on the desktop or in the dock.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        android.graphics.Bitmap icon = info.getIcon(iconCache);
        // The count is looked up by package name in the launcher's shared map. A missing or zero
        // count leaves the icon plain; a count of 3 is passed to addNumberBadge.
        Integer unread = Launcher.sUnreadCounts.get(info.getPackageName());
        if (unread != null && unread > 0) {
            icon = IconUtils.addNumberBadge(getContext(), icon, unread);
        }
        // The top position puts the icon above the text.
        setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(icon), null, null);
        setText(info.title);
        setTag(info);
    }
}
