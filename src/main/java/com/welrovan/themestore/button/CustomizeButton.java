/*
 * Button that keeps a selected flag and restyles a view as a selected or unselected sort tag, in
 * either a theme look or a wallpaper look. Both setters store the flag on this button but apply
 * the background and text color to the view passed in, which may be a different button.
 */
package com.welrovan.themestore.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.welrovan.themestore.R;

public class CustomizeButton extends Button {
    /**
     * true代表button被选中，false代表button未被选中
     */
    private boolean state;

    public CustomizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the flag from whichever setter ran last, or false before either one has run.
     */
    public boolean getState() {
        return state;
    }

    /**
     * Selected gives the theme selected background with white text; unselected gives the theme
     * unselected background with colorPrimary text. If v is not a CustomizeButton, its look stays
     * the same but this button's flag still changes.
     */
    public void setThemeSortTagState(Context context, boolean state, View v) {
        this.state = state;
        if (state && v instanceof CustomizeButton) {
            ((CustomizeButton) v).setBackground(context.getResources().getDrawable(R.drawable.theme_style_button_selected));
            ((CustomizeButton) v).setTextColor(Color.WHITE);
        } else if (!state && v instanceof CustomizeButton) {
            ((CustomizeButton) v).setBackground(context.getResources().getDrawable(R.drawable.theme_style_button_unselected));
            ((CustomizeButton) v).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Works like the theme setter but uses the wallpaper drawables and colorPrimaryWallpaper for
     * unselected text.
     */
    public void setWallpaperSortTagState(Context context, boolean state, View v) {
        this.state = state;
        if (state && v instanceof CustomizeButton) {
            ((CustomizeButton) v).setBackground(context.getResources().getDrawable(R.drawable.wallpaper_style_button_selected));
            ((CustomizeButton) v).setTextColor(Color.WHITE);
        } else if (!state && v instanceof CustomizeButton) {
            ((CustomizeButton) v).setBackground(context.getResources().getDrawable(R.drawable.wallpaper_style_button_unselected));
            ((CustomizeButton) v).setTextColor(context.getResources().getColor(R.color.colorPrimaryWallpaper));
        }
    }
}
