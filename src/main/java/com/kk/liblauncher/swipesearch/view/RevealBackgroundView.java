/*
 * Paints a filled circle over the padded area of a FrameLayout and draws its children on top;
 * ObjectAnimators set the radius and centre through setCurrentRadius, setCenterX and setCenterY.
 * startFromLocationWithWH grows the circle from a point to half the diagonal while moving its
 * centre to the middle, and hideFromLocation runs the reverse. Both return animators that the
 * caller must start, and both store the end radius that draw uses to stop painting the circle.
 * setToFinishedFrame switches to a plain filled rectangle.
 */
package com.kk.liblauncher.swipesearch.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.liblauncher.swipesearch.RevealInterpolator;

public class RevealBackgroundView extends FrameLayout {
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_NOT_STARTED = 0;
    private static final RevealInterpolator INTERPOLATOR = new RevealInterpolator();
	ObjectAnimator centerXAnimator;
	ObjectAnimator centerYAnimator;
	ObjectAnimator revealAnimator;
    private int currentRadius;
    private int centerX;
    private int centerY;
    /**
     * Animation length in milliseconds; setDuration changes it only for animators built
     * afterwards.
     */
    private int FILL_TIME = 400;
    private int state = STATE_NOT_STARTED;
    private Paint fillPaint;
    private OnStateChangeListener onStateChangeListener;
    /**
     * Target radius of the last built animation, and -1 until one is built; with radius 0 that
     * makes draw paint nothing, since -1 > 0 and 2 < 0 are both false.
     */
    private int mEndRadius = -1;
    private Rect mRect  = new Rect();
    private Path mPath = new Path();
    Canvas mCanvas = null;
    Bitmap mBitmap = null;
    
    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    } 

    /**
     * Stores the state only when it differs from the current one.
     */
    private void changeState(int newState) {
        if (this.state != newState) {
            this.state = newState;
            if (this.onStateChangeListener != null) {
                // the listener is read but never notified
                OnStateChangeListener listener = this.onStateChangeListener;
            }
        }
    }

    private void init() {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(Color.WHITE);
        // SRC_OVER draws the fill as it is, also on a layer of its own where nothing is drawn
        // before it.
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // ViewGroups skip their own drawing by default; clearing the flag makes the framework call
        // draw so the fill gets painted.
        setWillNotDraw(false);
    } 

     public void draw(Canvas canvas) {
    	 // The clip bounds read here are overwritten next, so the rectangle is always the area
    	 // inside the padding.
    	 canvas.getClipBounds(mRect);
         mRect.left = getPaddingLeft();
         mRect.right = getWidth() - getPaddingRight();
         mRect.top = getPaddingTop();
         mRect.bottom = getHeight() - getPaddingBottom();
    	 // In the finished state the whole padded area is filled, whatever the radius or centre.
    	 if (this.state == STATE_FINISHED) {
             canvas.drawRect(mRect.left, mRect.top, mRect.right, mRect.bottom, this.fillPaint);
    	 } else if (mEndRadius > currentRadius || mEndRadius + 3 < currentRadius ) {
    		 mPath.reset();
    		 mPath.addCircle(centerX, centerY, currentRadius, Path.Direction.CCW);
    		 // The clips are neither saved nor restored, so super.draw below paints the children
    		 // inside the same clip.
    		 canvas.clipRect(mRect);
    		 // The path clip applies only from API level 15; below that only the padded rectangle
    		 // clips.
    		 if (Build.VERSION.SDK_INT >= 15) {
                canvas.clipPath(mPath, Region.Op.INTERSECT);
    		 }
    		 canvas.drawCircle(this.centerX, this.centerY, this.currentRadius, this.fillPaint);
    	 }
         super.draw(canvas);			
	} 

    /**
     * Shrinks from half the diagonal to endRadius while the centre moves from the middle to
     * location, which needs at least two entries. For 1080x1920 the start radius is 1101. The
     * caller must start the returned animators.
     */
    public ValueAnimator[] hideFromLocation(int[] location, int endRadius) {
        changeState(STATE_FILL_STARTED);
        int startRadius = (int) Math.sqrt(Math.pow(getWidth(), 2.0D) / 4.0D + Math.pow(getHeight(), 2.0D) / 4.0D);
		// Stored before the animators are built so that draw knows where to stop painting.
		this.mEndRadius = endRadius;
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[]{startRadius, endRadius}).setDuration(FILL_TIME);
        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(FILL_TIME);
        // The centre starts at the view's middle using integer division, for example 540 for a
        // width of 1081.
        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{getWidth() / 2, location[0]}).setDuration(FILL_TIME);
        this.centerXAnimator.setDuration(FILL_TIME);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{getHeight() / 2, location[1]}).setDuration(FILL_TIME);
        this.centerYAnimator.setDuration(FILL_TIME);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);
        // The returned order is radius, then centre x, then centre y.
        return new ObjectAnimator[]{this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    } 

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    /**
     * Only the radius setter invalidates, so centre changes show up on the next redraw that a
     * radius update triggers.
     */
    public void setCurrentRadius(int currentRadius) {
        this.currentRadius = currentRadius;
        invalidate();
    }

    public void setDuration(int duration) {
        FILL_TIME = duration;
    }

    public void setFillPaintColor(int color) {
        this.fillPaint.setColor(color);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    /**
     * Makes draw fill the whole padded area until an animation is built again, which sets the
     * state back to started.
     */
    public void setToFinishedFrame() {
       changeState(STATE_FINISHED);
        invalidate();
    }

    public ValueAnimator[] startFromLocation(int[] location, int radius) {
        changeState(STATE_FILL_STARTED);
        // Uses the view's current size, so before layout both values are 0 and the end radius is
        // 0.
        return startFromLocationWithWH(location,radius,getWidth(),getHeight());
    }

	public ObjectAnimator[] startFromLocationWithWH(int[] location,
			int startRadius, int width, int height) {
        changeState(STATE_FILL_STARTED);
		// Half the diagonal of the given size, truncated; for 1080 by 1920 this is sqrt(291600 +
		// 921600) = 1101.45, which gives 1101.
		int endRadius = (int) Math.sqrt(Math.pow(width, 2.0D) / 4.0D + Math.pow(height, 2.0D) / 4.0D);
		mEndRadius = endRadius;
		this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[] {
				startRadius, endRadius }).setDuration(FILL_TIME);	
		this.revealAnimator.setInterpolator(INTERPOLATOR);
		this.revealAnimator.setDuration(FILL_TIME);
		// The centre is set at once so that draws before the animators start use the start point;
		// location needs at least two entries.
		this.centerX = location[0];
		this.centerY = location[1];
		// The centre moves from location to the middle of the given size, not the middle of the
		// view.
		this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[] {
				location[0], width / 2 }).setDuration(FILL_TIME);
		this.centerXAnimator.setDuration(FILL_TIME);
		this.centerXAnimator.setInterpolator(INTERPOLATOR);
		this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[] {
				location[1], height / 2 }).setDuration(FILL_TIME);
		this.centerYAnimator.setDuration(FILL_TIME);
		this.centerYAnimator.setInterpolator(INTERPOLATOR);
		// Returned unstarted; the three share duration and interpolator, so they stay in step when
		// started together.
		return new ObjectAnimator[] { this.revealAnimator,
				this.centerXAnimator, this.centerYAnimator };
	}
}
