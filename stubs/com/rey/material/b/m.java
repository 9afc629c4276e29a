/*
 * Stand-in for the arrow drawable of a material widgets library (renamed in this code): it draws
 * a wrapped drawable turned by a rotation, and turns it a quarter further when opened (a) and
 * back when closed (b(int)).
 */
package com.rey.material.b;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

public class m extends Drawable {

    private final Drawable drawable;
    private final Interpolator interpolator;
    private float baseRotation;
    private float rotation;

    public m(Drawable drawable, Interpolator interpolator) {
        this.drawable = drawable;
        this.interpolator = interpolator;
    }

    /** Sets the rotation of the closed state, in degrees. */
    public void b(float rotation) {
        baseRotation = rotation;
        this.rotation = rotation;
        invalidateSelf();
    }

    /** Turns to the open state over the given time. */
    public void a(int duration) {
        animateTo(baseRotation + 90f, duration);
    }

    /** Turns back to the closed state over the given time. */
    public void b(int duration) {
        animateTo(baseRotation, duration);
    }

    private void animateTo(float target, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(rotation, target).setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
