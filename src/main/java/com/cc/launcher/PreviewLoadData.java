/*
 * Carries one page's load: which page and widgets, the largest size a preview may take, the two
 * callbacks, the loader, and the list that collects the bitmaps made.
 */
package com.cc.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The widgets of one drawer page whose previews are loaded, with the previews made for them.
 */
final class PreviewLoadData {
    final int page;
    final ArrayList items;
    final int maxImageWidth;
    final int maxImageHeight;
    final PreviewLoadCallback backgroundHandler;
    final PreviewLoadCallback resultHandler;
    final WidgetPreviewLoader previewLoader;
    /**
     * Starts empty and is filled as previews are made. It is the only state that changes after
     * construction.
     */
    final ArrayList<Bitmap> generatedImages = new ArrayList<Bitmap>();

    PreviewLoadData(int page, ArrayList items, int maxImageWidth, int maxImageHeight,
            PreviewLoadCallback backgroundHandler, PreviewLoadCallback resultHandler, WidgetPreviewLoader previewLoader) {
        this.page = page;
        this.items = items;
        this.maxImageWidth = maxImageWidth;
        this.maxImageHeight = maxImageHeight;
        this.backgroundHandler = backgroundHandler;
        this.resultHandler = resultHandler;
        this.previewLoader = previewLoader;
    }

    /** A cancelled load keeps none of its previews. */
    void setCancelled(boolean cancelled) {
        // Passing false does nothing, so a list that was cleared is never restored.
        if (cancelled) {
            generatedImages.clear();
        }
    }
}
