/*
 * Horizontal row of theme tabs: addTab appends a ThemeTabItem of fixed width from
 * theme_indicator_width, and setSelectedTab selects the child at one index.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cc.launcher.R;

public class ThemeTab extends LinearLayout {
    
    private Context context;
    
    public ThemeTab(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(HORIZONTAL);
    }
    
    public ThemeTab(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
    }
    
    /**
     * An index outside 0 to childCount minus 1 leaves every tab unselected.
     */
    public final void setSelectedTab(final int index) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (i == index) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }
    
    public final void addTab(final int tabId, final String text, final android.view.View.OnClickListener listener) {
        // Tabs are indexed in the order addTab is called, which is the index setSelectedTab
        // expects.
        ThemeTabItem tab = new ThemeTabItem(context, tabId, text);
        tab.setOnClickListener(listener);
        this.addView(tab,
                new LayoutParams(this.getResources().getDimensionPixelOffset(R.dimen.theme_indicator_width), LayoutParams.WRAP_CONTENT));
    }
}
