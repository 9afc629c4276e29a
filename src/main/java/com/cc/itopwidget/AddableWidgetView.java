/*
 * A plain text view with a translucent black background and white text, placed where a saved
 * widget's provider has no bound widget. It keeps the provider so that its click listener, which
 * receives this view, can ask for that provider's widget.
 */
package com.cc.itopwidget;

import android.content.ComponentName;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.cc.launcher.R;

/**
 * Stands on the desktop for a saved widget whose provider has no widget bound: a tap asks the
 * launcher to add the provider's widget in its place.
 */
public class AddableWidgetView extends TextView {

    /** The widget provider this placeholder stands for. */
    public final ComponentName provider;

    public AddableWidgetView(Context context, ComponentName provider) {
        super(context);
        this.provider = provider;
        setGravity(Gravity.CENTER);
        // ARGB with alpha 0x66, which is black at about 40% opacity.
        setBackgroundColor(0x66000000);
        setTextColor(0xFFFFFFFF);
        setText(R.string.add_widget_placeholder);
        setOnClickListener(new AddWidgetClickListener(this, context));
    }
}
