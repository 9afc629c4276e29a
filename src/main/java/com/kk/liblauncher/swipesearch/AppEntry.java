/*
 * A mutable holder whose constructor ignores its activity and leaves both fields null.
 */
package com.kk.liblauncher.swipesearch;

import android.graphics.drawable.Drawable;

/**
 * An app of the demo list: its icon and label.
 */
final class AppEntry {

    Drawable icon;
    String label;

    AppEntry(MainActivity activity) {
    }
}
