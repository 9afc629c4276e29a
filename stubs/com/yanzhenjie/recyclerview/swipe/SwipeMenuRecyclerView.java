/*
 * Stand-in for the swipe-menu list (com.yanzhenjie.recyclerview.swipe, renamed): a RecyclerView
 * whose rows, made by a SwipeMenuAdapter, slide sideways to show their menu buttons, and whose
 * rows a long press drags up or down (the support library's ItemTouchHelper).
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {

    m menuCreator;
    b menuItemClickListener;
    private com.yanzhenjie.recyclerview.swipe.touch.a itemMoveListener;
    private boolean longPressDragEnabled;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView list, ViewHolder holder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return longPressDragEnabled;
            }

            @Override
            public boolean onMove(RecyclerView list, ViewHolder from, ViewHolder to) {
                return itemMoveListener != null
                        && itemMoveListener.a(from.getAdapterPosition(), to.getAdapterPosition());
            }

            // Rows are never swiped away in this stub, since the swipe flags are 0 and this does
            // nothing; the library can dismiss a row by swiping once that is enabled.
            @Override
            public void onSwiped(ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(m menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(b listener) {
        this.menuItemClickListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    public void setOnItemMoveListener(com.yanzhenjie.recyclerview.swipe.touch.a listener) {
        this.itemMoveListener = listener;
    }
}
