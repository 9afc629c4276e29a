/*
 * Scroller that ignores any requested duration and animates for mDuration, 1000 ms;
 * FbPicksFirstView puts it into its ViewPager by reflection. Both startScroll overloads pass
 * mDuration, so every slide the pager starts through startScroll takes one second.
 */
package com.cc.ad;

import android.content.Context;
import android.widget.Scroller;

public final class PagerScroller extends Scroller {
    
    private int mDuration = 1000;
    
    final FbPicksFirstView mOwner;
    
    public PagerScroller(final FbPicksFirstView owner, final Context context) {
        super(context, null);
        mOwner = owner;
    }
    
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
    
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
    
}
