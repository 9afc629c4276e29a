/*
 * Stand-in for the floating action button of a material widgets library (renamed in this code):
 * a button that shows one icon drawable. a(Drawable, boolean) sets the icon, c() returns it.
 */
package com.rey.material.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the icon; the animation flag is not used here. */
    public void a(Drawable icon, boolean animation) {
        setImageDrawable(icon);
    }

    /** The icon. */
    public Drawable c() {
        return getDrawable();
    }
}
