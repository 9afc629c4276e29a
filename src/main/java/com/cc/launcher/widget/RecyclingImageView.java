/*
 * Keeps the displayed flag of ToggleDrawable images in step with what the view shows:
 * setImageDrawable marks the new drawable as displayed and the replaced one as not, and detaching
 * clears the image so its drawable is marked too. LayerDrawables are walked layer by layer.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or plain drawable matches neither check and is left alone; nested LayerDrawables are
     * handled by recursion, so a ToggleDrawable at any depth is reached.
     */
    private static void setRecyclingRecursive(Drawable drawable, boolean displayed) {
        if (drawable instanceof ToggleDrawable) {
            ((ToggleDrawable) drawable).setDisplayed(displayed);
            return;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int i = 0;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            while (i < numberOfLayers) {
                setRecyclingRecursive(layerDrawable.getDrawable(i), displayed);
                i++;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image before detaching goes through setImageDrawable, which marks the
        // current drawable as not displayed.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previous = getDrawable();
        super.setImageDrawable(drawable);
        // Runs after the superclass stores the new drawable: the incoming drawable is marked as
        // displayed, and the one it replaces as no longer displayed, so its bitmap is freed.
        setRecyclingRecursive(drawable, true);
        // Skipped when the same drawable is set again, so it isn't flagged as hidden right after
        // being flagged as shown.
        if (previous != drawable) {
            setRecyclingRecursive(previous, false);
        }
    }
}
