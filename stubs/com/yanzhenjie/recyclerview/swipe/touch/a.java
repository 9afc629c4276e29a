/*
 * Stand-in for the swipe-menu list's move listener (com.yanzhenjie.recyclerview.swipe.touch,
 * renamed): told each step of a drag; true when the rows were moved.
 */
package com.yanzhenjie.recyclerview.swipe.touch;

public interface a {

    boolean a(int fromPosition, int toPosition);
}
