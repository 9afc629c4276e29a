package com.cc.launcher;

/**
 * What a ThumbnailLoadTask loads.
 */
enum TaskCallbackOwner {
    WidgetPreviews
}
