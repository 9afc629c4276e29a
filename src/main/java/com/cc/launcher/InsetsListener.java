package com.cc.launcher;

import android.graphics.Rect;

/**
 * Told of the space that the system bars take.
 */
interface InsetsListener {
    void onInsetsChanged(Rect insets);
}
