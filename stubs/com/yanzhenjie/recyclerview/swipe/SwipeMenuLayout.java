/*
 * Part of the swipe-menu list's stand-in (com.yanzhenjie.recyclerview.swipe): one row, its
 * content as wide as the list and its menu buttons beyond, shown by sliding the row sideways.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Puts the content, widened to the list on each measure, and the buttons of one menu in a
 * HorizontalScrollView; the library's row is a FrameLayout with a menu on either side.
 */
class SwipeMenuLayout extends HorizontalScrollView implements a {

    private final View content;

    SwipeMenuLayout(final SwipeMenuRecyclerView list, View content, l menu) {
        super(list.getContext());
        this.content = content;
        setHorizontalScrollBarEnabled(false);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(list.getContext());
        row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < menu.items.size(); i++) {
            n item = menu.items.get(i);
            ImageView button = new ImageView(list.getContext());
            button.setBackground(item.background);
            button.setImageDrawable(item.image);
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.menuItemClickListener != null) {
                        // Always direction -1; the library gives 1 for left-menu buttons.
                        list.menuItemClickListener.a(SwipeMenuLayout.this,
                                list.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, -1);
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
        addView(row);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A released row opens fully when slid past half its menu, else shuts. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int menuWidth = getChildAt(0).getWidth() - content.getWidth();
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        return handled;
    }

    @Override
    public void a() {
        smoothScrollTo(0, 0);
    }
}
