/*
 * Holds a stamp's bitmap and its drawable name; the name starts as an empty string instead of
 * null.
 */
package com.cc.launcher.stamp;

import android.graphics.Bitmap;

public class StampData {

	private Bitmap bitmap;

	private String name = "";

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final String getName() {
		return name;
	}

}
