/*
 * Stand-in for the sliding-menu library that the code names com.cc.slidingmenu.lib: a small
 * working replacement. The content lies above a menu behind it; a drag from the left edge, or
 * toggle(), slides the content aside to show the menu, and a drag back or showContent() closes it.
 */
package com.cc.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int LEFT = 0;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int touchMode = TOUCHMODE_MARGIN;
    private int menuOffset;
    private int menuWidth;
    private int slideMode;
    private float scrollScale = 1f;
    private boolean sidebarMode;
    private boolean fullScreen = true;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FrameLayout getBehindContainer() {
        return behind;
    }

    public FrameLayout getContentContainer() {
        return above;
    }

    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    /** The content stays this many pixels in view while the menu shows. */
    public void setMenuOffset(int px) {
        menuOffset = px;
        menuWidth = 0;
    }

    /** The menu leaves the status bar's height free at its top. */
    public void applyNotFullScreen() {
        fullScreen = false;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        behind.setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
    }

    public void setSidebarMode(boolean sidebar) {
        sidebarMode = sidebar;
    }

    public boolean isSidebarMode() {
        return sidebarMode;
    }

    public void setMenuWidth(int side, int px) {
        menuWidth = px;
    }

    public void setSlideMode(int mode) {
        slideMode = mode;
    }

    /** How far the content moves for each pixel the finger moves. */
    public void setScrollScale(float scale) {
        scrollScale = scale;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    /**
     * The content jumps straight to its open offset in this stub and nothing animates, unlike
     * SlidingMenu, whose showMenu() scrolls the content there with an animation.
     */
    public void showMenu() {
        behind.setVisibility(VISIBLE);
        above.setTranslationX(getMenuWidth());
        if (!menuShowing) {
            menuShowing = true;
            if (openListener != null) {
                openListener.onOpen();
            }
        }
    }

    /**
     * The content jumps straight back to zero here with no animation, unlike SlidingMenu, whose
     * showContent() scrolls it back.
     */
    public void showContent() {
        above.setTranslationX(0);
        behind.setVisibility(INVISIBLE);
        if (menuShowing) {
            menuShowing = false;
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    private int getMenuWidth() {
        if (menuWidth > 0) {
            return menuWidth;
        }
        return Math.max(0, getWidth() - menuOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMenuWidth();
        behind.layout(0, behind.getTop(), width, behind.getBottom());
        if (menuShowing) {
            above.setTranslationX(width);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return menuShowing && downX > getMenuWidth();
            case MotionEvent.ACTION_MOVE:
                // A closed menu takes the touch only once it is clearly a drag from the edge.
                float edge = touchMode == TOUCHMODE_FULLSCREEN ? getWidth() / 10f : getWidth() / 20f;
                float dx = event.getX() - downX;
                dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && (menuShowing ? dx < 0 : downX <= edge && dx > 0);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float start = menuShowing ? getMenuWidth() : 0;
                behind.setVisibility(VISIBLE);
                above.setTranslationX(Math.max(0, Math.min(getMenuWidth(), start + dx * scrollScale)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only where the finger leaves the content decides the result here: past half the
                // menu width it opens, otherwise it closes, and the speed of a fling is ignored,
                // unlike SlidingMenu, which also opens or closes on a fast enough fling.
                if (above.getTranslationX() > getMenuWidth() / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }
}
