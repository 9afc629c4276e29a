/*
 * Stand-in for the swipe-menu list's button listener (com.yanzhenjie.recyclerview.swipe, renamed).
 */
package com.yanzhenjie.recyclerview.swipe;

public interface b {

    /** Right-side buttons tell direction -1. */
    void a(a closeable, int adapterPosition, int menuPosition, int direction);
}
