/*
 * Draws a gray full ring with a blue arc over it, and the arc's sweep follows the animator. The
 * animator runs from 0 to targetValue over 800 ms. Its listener calls updateProgress, which stores
 * the sweep and redraws the view. The owner must start the animator; until then the arc is empty.
 */
package com.cc.itopwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The boost result's ring: the used memory as an arc, grown from 0 to targetValue degrees.
 */
final class ClearAdCircle extends View {
    float targetValue;
    ValueAnimator animator;
    private float sweep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    ClearAdCircle(Context context, float targetValue) {
        super(context);
        this.targetValue = targetValue;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        animator = ValueAnimator.ofFloat(0f, targetValue);
        animator.setDuration(800);
        animator.addUpdateListener(new ClearAnimListener(this));
    }

    void updateProgress(float value) {
        sweep = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 8 px inset keeps the 12 px stroke inside the view. The stroke is centered on the
        // oval's edge, so it reaches 6 px outward.
        bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // -90 degrees is 12 o'clock and a positive sweep runs clockwise, so a sweep of 180 fills
        // the right half.
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
