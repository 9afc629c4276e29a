/*
 * Stand-in for the ad SDK's native ad (com.facebook.ads.q). The stand-in manager serves none, so
 * none of these is ever made and its members answer nothing.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class q {

    /** An image of the ad. */
    public static class Image {
        /** Its address. */
        public String a() {
            return null;
        }
    }

    /** The title. */
    public String h() {
        return null;
    }

    /** The body text. */
    public String j() {
        return null;
    }

    /** The icon. */
    public Image e() {
        return null;
    }

    /** Registers the view for clicks. */
    public void a(View view) {
    }

    /** Registers the views for clicks. */
    public void a(View view, List views) {
    }

    /** The listener told of clicks. */
    public void a(h listener) {
    }

    /** Unregisters the views. */
    public void u() {
    }

    /** Records the ad as seen. */
    public void s() {
    }

    /** Whether the ad brings its own view attributes. */
    public boolean d() {
        return false;
    }

    public af g() {
        return null;
    }

    /** The view size to show the ad at. */
    public void a(ae type) {
    }
}
