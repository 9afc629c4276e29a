/*
 * Stand-in for the swipe-menu list's menu button (com.yanzhenjie.recyclerview.swipe, renamed).
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

public class n {

    private final Context context;
    Drawable background;
    Drawable image;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public n(Context context) {
        this.context = context;
    }

    /** Background image. */
    public n b(int backgroundRes) {
        background = ContextCompat.getDrawable(context, backgroundRes);
        return this;
    }

    /** Icon. */
    public n a(int imageRes) {
        image = ContextCompat.getDrawable(context, imageRes);
        return this;
    }

    /** Width in pixels. */
    public n c(int width) {
        this.width = width;
        return this;
    }

    /** As high as the row. */
    public n j() {
        height = ViewGroup.LayoutParams.MATCH_PARENT;
        return this;
    }
}
