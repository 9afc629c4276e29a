/*
 * Stand-in for the swipe-menu list's open row (com.yanzhenjie.recyclerview.swipe, renamed).
 */
package com.yanzhenjie.recyclerview.swipe;

public interface a {

    /** Slides the menu shut. */
    void a();
}
