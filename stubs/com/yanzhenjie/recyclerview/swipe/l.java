/*
 * Stand-in for the swipe-menu list's menu (com.yanzhenjie.recyclerview.swipe, renamed): the
 * buttons of one side of a row.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class l {

    final List<n> items = new ArrayList<n>();

    /** Adds a button. */
    public void a(n item) {
        items.add(item);
    }
}
