/*
 * A tab button inflated from theme_tab_item, showing a title over an underline image. It carries
 * its own tab id and repaints itself for the selected or unselected state.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.launcher.R;

public class ThemeTabItem extends FrameLayout {

    private int tabId;
    private String title;
    private TextView titleView;
    private ImageView iconView;

    private Context context;
    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Used for tabs built in code. The XML constructors leave tabId at 0 and the title null.
     */
    public ThemeTabItem(Context context, int id, String label) {
        super(context);
        this.context = context;
        tabId = id;
        title = label;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.theme_tab_item, this, true);
        titleView = (TextView) findViewById(R.id.textview);
        titleView.setText(title);
        iconView = (ImageView) findViewById(R.id.imageview);
    }

    /**
     * 重置tab颜色
     */
    private static void setIconTint(ImageView iv, int accentColor) {
        // Multiplies the image's background drawable by accentColor. A background must already be
        // set, or getBackground returns null.
        Drawable drawable = iv.getBackground();

        drawable.clearColorFilter();

        drawable.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Returns the tab id given at construction instead of the view's own id.
     */
    @Override
    public int getId() {
        return tabId;
    }

    /**
     * Both states use the same line drawable and differ only in text colour and tint. The
     * background is set again before tinting, so the tint lands on the drawable currently shown.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            titleView.setTextColor(0xff88b500);
            iconView.setBackgroundResource(R.drawable.tab_item_line);
            setIconTint(iconView, 0xff8dbc00);
        } else {
            titleView.setTextColor(0xff9a9a9a);
            iconView.setBackgroundResource(R.drawable.tab_item_line);
            setIconTint(iconView, 0xffd7d7d7);
        }
    }

}
