/*
 * Stand-in for the colour-picker library's preference (a small working replacement): the row
 * shows the chosen colour as a swatch, a click opens a palette, and the chosen colour is stored as
 * an int under the preference's key. {@link #a(int)} sets the colour from code.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ColorPickerPreference extends Preference implements Preference.OnPreferenceClickListener {

    static final int[] PALETTE = {0xE6263238, 0xCC000000, 0xE6FFFFFF, 0xE600897B, 0xE61E88E5, 0xE6E53935, 0xE6FDD835, 0xE68E24AA};
    private int color;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceClickListener(this);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInteger(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        a(restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue);
    }

    /** Sets, stores and shows the colour. */
    public void a(int newColor) {
        color = newColor;
        persistInt(newColor);
        notifyChanged();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View frame = view.findViewById(android.R.id.widget_frame);
        if (frame instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) frame;
            group.removeAllViews();
            group.addView(swatch(color), new ViewGroup.LayoutParams(dp(32), dp(32)));
            group.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LinearLayout palette = new LinearLayout(getContext());
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(palette).create();
        for (final int c : PALETTE) {
            View swatch = swatch(c);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callChangeListener(c)) {
                        a(c);
                    }
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(40), 1);
            params.setMargins(dp(4), dp(8), dp(4), dp(8));
            palette.addView(swatch, params);
        }
        dialog.show();
        return true;
    }

    private View swatch(int c) {
        View view = new View(getContext());
        view.setBackgroundColor(c);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
