/*
 * Holds attribute arrays that views read by index, so the entries must keep their order.
 */
package com.cc.launcher;

/**
 * Attribute sets read by the app's views in place of generated styleables.
 */
public final class StyleAttrs {
    /** SimpleSpinner: 0 popup theme, 1 unused, 2 popup background, 3 popup width. */
    public static final int[] simpleSpinner = {android.R.attr.theme, android.R.attr.dropDownSelector,
            android.R.attr.popupBackground, android.R.attr.dropDownWidth};

    /**
     * Private, so no instance is made and only the static arrays are used.
     */
    private StyleAttrs() {
    }
}
