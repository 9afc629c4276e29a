/*
 * Stand-in for the DU ad SDK's native ad (com.duapps.ad.entity.a.a). The stand-in loader serves
 * none, so none of these is ever made and its members answer nothing.
 */
package com.duapps.ad.entity.a;

import android.view.View;

import com.duapps.ad.b;

import java.util.List;

public class a {

    /** The icon's address. */
    public String b() {
        return null;
    }

    /** The body text. */
    public String c() {
        return null;
    }

    /** The title. */
    public String d() {
        return null;
    }

    /** Unregisters the views. */
    public void f_() {
    }

    /** Registers the view for clicks. */
    public void a(View view) {
    }

    /** Registers the views for clicks. */
    public void a(View view, List views) {
    }

    /** The listener told of clicks. */
    public void a(b listener) {
    }
}
