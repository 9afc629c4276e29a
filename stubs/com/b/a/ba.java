/*
 * Stand-in for the image loader's request (com.b.a); hands on to Picasso's RequestCreator.
 */
package com.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ba {

    /** Picasso keeps targets weakly; these stay until they are told. */
    private static final Set<Target> pending = new HashSet<Target>();
    private final RequestCreator request;

    ba(RequestCreator request) {
        this.request = request;
    }

    /** Placeholder while loading. */
    public ba a(int placeholderRes) {
        request.placeholder(placeholderRes);
        return this;
    }

    public ba a(Drawable placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    /** Fits the image to the view's size. */
    public ba a() {
        request.fit();
        return this;
    }

    /** Image shown when loading fails. */
    public ba b(int errorRes) {
        request.error(errorRes);
        return this;
    }

    public ba a(int width, int height) {
        request.resize(width, height);
        return this;
    }

    public ba c() {
        request.centerCrop();
        return this;
    }

    /** Loads into the view. */
    public void a(ImageView view) {
        request.into(view);
    }

    /** Loads and hands the bitmap, or the failure, to the listener. */
    public void a(final bi listener) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pending.remove(this);
                listener.a(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pending.remove(this);
                listener.a();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        pending.add(target);
        request.into(target);
    }

    /** Loads now, on the calling thread (not the main one). */
    public Bitmap d() throws IOException {
        return request.get();
    }

    /** Loads into the cache only. */
    public void e() {
        request.fetch();
    }

    /** Loads into the view and tells the callback how it went. */
    public void a(ImageView view, com.squareup.picasso.Callback callback) {
        request.into(view, callback);
    }
}
