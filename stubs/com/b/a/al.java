/*
 * Stand-in for the image loader that the code names com.b.a (a renamed image-loading library).
 * It hands every call on to Picasso 2.5.2: al is the loader, a(Context) gives the shared one.
 */
package com.b.a;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

public class al {

    private static al instance;
    final Picasso picasso;

    private al(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared loader. */
    public static synchronized al a(Context context) {
        if (instance == null) {
            instance = new al(Picasso.with(context.getApplicationContext()));
        }
        return instance;
    }

    /** Starts a request for the image at this address. */
    public ba a(String url) {
        return new ba(picasso.load(url));
    }

    public ba a(Uri uri) {
        return new ba(picasso.load(uri));
    }
}
