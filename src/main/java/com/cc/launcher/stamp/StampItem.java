/*
 * A placed stamp: StampData plus position, scale, rotation and editing flags. bounds is the bitmap
 * size at the origin, and getTransformedBounds maps it by the scale and translation.
 */
package com.cc.launcher.stamp;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class StampItem extends StampData {

	/**
	 * Shared by all items: getTransformedBounds returns this same RectF every time, so the next
	 * call on any item overwrites it.
	 */
	private static RectF sTempRect = new RectF();
	private static Matrix sTempMatrix = new Matrix();
	public static Matrix getMatrix() {
		return sTempMatrix;
	}

	public final RectF getTransformedBounds(){
		// Scale about the bitmap centre, then translate; rotation is left out. Example: a 100x50
		// bitmap at scale 2 becomes (-50,-25,150,75), and a translation of (10,20) gives
		// (-40,-5,160,95).
		sTempMatrix.setTranslate(translateX, translateY);
		sTempMatrix.preScale(scale, scale, bounds.centerX(), bounds.centerY());
		sTempMatrix.mapRect(sTempRect, bounds);
		return sTempRect;
	}

	public final void setScale(float scale) {
		// Clamped to the range 0.4 to 2: 3 becomes 2 and 0.1 becomes 0.4.
		this.scale = Math.min(Math.max(0.4f, scale), 2f);
	}
	public final void translate(float x, float y) {
		translateX += x;
		translateY += y;
	}

	@Override
	public final void setBitmap(Bitmap bitmap) {
		super.setBitmap(bitmap);
		// bitmap must not be null, because getWidth is called on it; the callers shown check for
		// null first.
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.bounds.right = this.width;
		this.bounds.bottom = this.height;
	}

	public final void setScaling(boolean scaling) {
		this.scaling = scaling;
		// Records the current scale each time the scaling flag is set or cleared.
		this.savedScale = this.scale;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final float getScale() {
		return this.scale;
	}

	public final void setTranslateX(float translateX) {
		this.translateX = translateX;
	}

	public final void setMoving(boolean moving) {
		this.moving = moving;
	}

	public final float getRotation() {
		return this.rotation;
	}

	public final void setTranslateY(float translateY) {
		this.translateY = translateY;
	}

	/**
	 * Also clears moving and scaling, so isEditing then depends on selected alone.
	 */
	public final void setSelectedAndReset(boolean selected) {
		this.selected = selected;
		this.moving = false;
		this.scaling = false;
	}

	public final float getTranslateX() {
		return this.translateX;
	}

	public final float getTranslateY() {
		return this.translateY;
	}

	public final boolean isMoving() {
		return this.moving;
	}

	public final boolean isScaling() {
		return this.scaling;
	}

	public final boolean isEditing() {
		return (this.selected) || (this.moving) || (this.scaling);
	}

	public StampItem() {
		// -1 marks an item with no database row, as for stamps added from the picker.
		this(-1);
	}

	public StampItem(int stampId) {
		this.width = 0;
		this.height = 0;
		this.bounds = new RectF();
		this.rotation = 0.0F;
		this.scale = 1.0F;
		this.savedScale = 1.0F;
		this.stampId = stampId;
	}

	private RectF bounds;

	public int height;

	private float translateX;

	private float translateY;

	public int width;

	
	private float rotation;
	private float savedScale;
	private float scale;

	private boolean selected;
	private boolean moving;
	private boolean scaling;

	private final int stampId;

}
