/*
 * A floating action button that opens and closes a SpinnerPopup list anchored on itself. The
 * constructor reads styled attributes for the popup's width, theme and background, builds the
 * popup, and wraps draw_menu_button in the drawable held in indicatorDrawable. Clicks land in
 * onClick, which records statistics and calls toggleDropdown; that method calls one of two methods
 * on the anchor's drawable, depending on whether the popup is showing, then shows or dismisses the
 * popup. measureContentWidth measures a window of up to 15 adapter items around selectedPosition.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.cc.http.StatsTracker;
import com.cc.launcher.R;
import com.cc.launcher.StyleAttrs;
import com.cc.launcher.setting.prefs.AppSettings;
import com.cc.launcher.util.EventLogger;
import com.rey.material.widget.FloatingActionButton;

/**
 * 3 dot menu, like a spinner
 */
public class SimpleSpinner extends FloatingActionButton implements View.OnClickListener {
    /**
     * Passed to both drawable calls in toggleDropdown, so opening and closing use the same value.
     */
    int animDuration = 300;
    public float arrowRotation;
    public com.rey.material.b.m indicatorDrawable;
    public SpinnerPopup popup;
    public String subtitleText;
    public String titleText;
    int popupWidth;
    ListAdapter adapter;
    ItemClickListener itemListener = null;
    private Drawable arrowDrawable;
    private View.OnClickListener clickListener = null;
    private Context context;
    private ViewGroup measureParent;
    private Rect paddingRect = new Rect();
    /**
     * -1 means nothing is selected; measureContentWidth treats it as 0.
     */
    private int selectedPosition = -1;
    private int themeResId;

    public SimpleSpinner(Context context) {
        this(context, null);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The superclass setter is used so that this view's own onClick receives every click.
        super.setOnClickListener(this);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.simpleSpinner, defStyle, 0);
        // Defaults to WRAP_CONTENT when the attribute is absent.
        this.popupWidth = a.getLayoutDimension(3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Attribute 0 is an optional theme; when it is set, the popup gets a themed wrapper
        // context, otherwise the button's own context.
        this.themeResId = a.getResourceId(0, 0);
        Context popupContext = this.themeResId != 0
                ? new ContextThemeWrapper(context, this.themeResId)
                : context;
        SpinnerPopup popup = new SpinnerPopup(this, popupContext, attrs, defStyle);
        popup.setBackgroundDrawable(a.getDrawable(2));
        // Recycled only after the last value, the background at index 2, has been read, because a
        // TypedArray must not be used after recycle.
        a.recycle();
        this.popup = popup;
        this.titleText = AppSettings.getTitleText(context);
        this.subtitleText = AppSettings.getSubtitleText(context);
        this.arrowDrawable = context.getResources().getDrawable(R.drawable.draw_menu_button);
        this.arrowRotation = 90.0f;
        final com.rey.material.b.m arrow = new com.rey.material.b.m(this.arrowDrawable, null);
        this.indicatorDrawable = arrow;
        arrow.b(this.arrowRotation);
        a(arrow, true);
    }

    final int measureContentWidth(ListAdapter adapter, Drawable drawable) {
        int maxWidth = 0;
        if (adapter == null) {
            return 0;
        }

        View view = null;
        int itemType = 0;
        // An UNSPECIFIED spec lets each item report its natural width.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // With 20 items and selectedPosition 12, end = min(20, 27) = 20 and start = max(0, 12 -
        // (15 - 8)) = 5, so positions 5 to 19 are measured; near the end, the window shifts back
        // so it still spans 15 items.
        int pos = Math.max(0, this.selectedPosition);
        int end = Math.min(adapter.getCount(), pos + 15);
        int index = Math.max(0, pos - (15 - (end - pos)));
        while (index < end) {
            int positionType = adapter.getItemViewType(index);
            // A view is reused for getView only while the item view type stays the same; a type
            // change drops it.
            if (positionType != itemType) {
                itemType = positionType;
                view = null;
            }
            // One FrameLayout is created lazily and kept as the parent for every getView call.
            if (this.measureParent == null) {
                this.measureParent = new FrameLayout(getContext());
            }
            view = adapter.getView(index, view, this.measureParent);
            // Views without layout params get WRAP_CONTENT ones before they are measured.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(width, height);
            maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            index++;
        }
        // The drawable's padding is added on both sides: 16 left and 16 right turn a widest item
        // of 200 into 232.
        if (drawable != null) {
            drawable.getPadding(this.paddingRect);
            maxWidth = this.paddingRect.left + this.paddingRect.right + maxWidth;
        }
        return maxWidth;
    }

    public final void dismissPopup() {
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    public final void setSelectedPosition(int pos) {
        // Layout and redraw are requested; the next measureContentWidth starts its window at this
        // position.
        this.selectedPosition = pos;
        requestLayout();
        invalidate();
    }

    public final void toggleDropdown(View anchor) {
        // The drawable call is made only when the anchor is a FloatingActionButton whose drawable
        // has the wrapper type; which call is made follows whether the popup is open before the
        // toggle.
        if (anchor instanceof FloatingActionButton) {
            Drawable fabDrawable = ((FloatingActionButton) anchor).c();
            if (fabDrawable instanceof com.rey.material.b.m) {
                if (this.popup.isShowing()) {
                    ((com.rey.material.b.m) fabDrawable).b(this.animDuration);
                } else {
                    ((com.rey.material.b.m) fabDrawable).a(this.animDuration);
                }
            }
        }
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        } else {
            View preAnchor;
            // Below API 16, with useParentAsAnchor on, the popup anchors to the anchor's parent
            // view.
            if (Build.VERSION.SDK_INT < 16 && AppSettings.useParentAsAnchor(getContext())) {
                preAnchor = (View) anchor.getParent();
            } else {
                preAnchor = anchor;
            }
            this.popup.setAnchorView(preAnchor);
            this.popup.show();
            // Logged only when the popup opens.
            EventLogger.logEvent("Drawer", "ClickMenuToOpenDrawerMenu");
        }
    }

    public final void setAdapter(DrawerAdapter adapter) {
        this.adapter = adapter;
        this.popup.setAdapter(adapter);
    }

    public final void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onClick(View v) {
        // When the view is selected or no other listener is set, the click toggles the dropdown;
        // otherwise it is passed to clickListener.
        if (v.isSelected() || this.clickListener == null) {
            // The stats event key depends on whether the three-dot menu setting is on.
            if (AppSettings.isThreePointMenu(this.context)) {
                StatsTracker.onEvent(this.context, "drawer_click_threepoint");
            } else {
                StatsTracker.onEvent(this.context, "drawer_click_fab");
            }
            toggleDropdown(v);
            // Any exception from the logger is swallowed, so logging cannot break the click.
            try {
                EventLogger.logEvent("Drawer", "userClick3dropToOpenDrawerMenu");
                return;
            } catch (Exception e) {
                return;
            }
        }
        this.clickListener.onClick(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A showing popup is dismissed when the button leaves the window, so it isn't left open
        // without its anchor.
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }
}
