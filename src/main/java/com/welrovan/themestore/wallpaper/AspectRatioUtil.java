/*
 * A package-private forwarder to the cropper library's AspectRatioUtil.
 */
package com.welrovan.themestore.wallpaper;

/**
 * Sizes of a crop window of a fixed aspect ratio (width / height).
 */
class AspectRatioUtil {

    /**
     * The height that gives a window from left to right the aspect ratio.
     */
    static float calculateHeight(float left, float right, float targetAspectRatio) {
        // For left 0, right 300 and ratio 1.5, the height is 300 / 1.5 = 200.
        return com.edmodo.cropper.util.AspectRatioUtil.calculateHeight(left, right, targetAspectRatio);
    }
}
