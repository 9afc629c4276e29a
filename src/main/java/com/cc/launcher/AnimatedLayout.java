/*
 * Lays out its children in a vertical column whose measured height is scaled by the animator's
 * fraction, so animateOpen makes the column grow from nothing to its full height.
 */
package com.cc.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * The folder opened over the desktop: it unfolds from its top, its height growing with the
 * animation, which asks for a new layout at each step.
 */
public class AnimatedLayout extends LinearLayout {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public AnimatedLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        animator.addUpdateListener(new LayoutUpdateListener(this));
    }

    void animateOpen(long duration) {
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width stays full and the height is the children's full height times the fraction:
        // 400 px of content at fraction 0.25 measures 100 px, and before the animator first runs
        // the fraction is 0, so the view has no height.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * animator.getAnimatedFraction()));
    }
}
