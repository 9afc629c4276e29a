/*
 * Enumerates the kinds of load; widget previews are the only kind.
 */
package com.cc.launcher;

/**
 * What a ThumbnailLoadTask loads.
 */
enum LoadTaskType {
    WidgetPreviews
}
