/*
 * Stand-in for the zoomable image view that the code names com.cc.photoview.PhotoView (a renamed
 * copy of a photo-view library): it hands on to PhotoView 1.2.4 (uk.co.senab.photoview).
 */
package com.cc.photoview;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}
