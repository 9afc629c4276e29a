/*
 * Stand-in for the swipe-menu list's menu creator (com.yanzhenjie.recyclerview.swipe, renamed):
 * fills the left and right menus of a row of this view type.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface m {

    void a(l leftMenu, l rightMenu, int viewType);
}
