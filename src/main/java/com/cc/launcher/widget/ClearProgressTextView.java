/*
 * Draws a black "N%" label, centred horizontally, on top of the normal TextView content;
 * setPercent stores the value and invalidates so the next onDraw shows it.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClearProgressTextView extends TextView {

	private int percent;
	private TextPaint textPaint = new TextPaint();
	/**
	 * Field initialisers run after the superclass constructor, so this captures the text size
	 * already read from the layout attributes.
	 */
	private int textSize = (int) getTextSize();

	public ClearProgressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set progress
	 */
	public final void setPercent(int percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;

		// draw text
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.SANS_SERIF);
		int width = (int) textPaint.measureText(percent + "%");
		// The baseline sits at three quarters of the height plus half the text size; a 200 px tall
		// view with textSize 40 gets 150 + 20 = 170.
		canvas.drawText(percent + "%", centerX - width / 2, centerY * 1.5f + textSize * 0.5f, textPaint);
	}
}
