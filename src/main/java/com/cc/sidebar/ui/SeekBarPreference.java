/*
 * A Preference with a SeekBar in its widget area that persists an int clamped to 0..100. A new
 * value commits only when the user lifts the finger. onStopTrackingTouch asks the change listener
 * with the value as a String, then stores it through setValue or moves the bar back.
 * onSetInitialValue sends the persisted or default value through the same clamp.
 */
package com.cc.sidebar.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.cc.launcher.R;

/**
 * A preference with a slider from 0 to 100 in its row. The value is stored as an int; the change
 * listener gets the new value as a String, as the listeners parse it.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private static final int MAX = 100;
    private int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_seekbar);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as an int, 0 when absent; onSetInitialValue casts it back to
        // Integer.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the current field, which is 0 before any set, is the fallback if nothing
        // is persisted yet.
        setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
    }

    public void setValue(int newValue) {
        // Clamped: 150 is stored as 100 and -5 as 0. notifyChanged makes the row rebind, so the
        // bar shows the stored value.
        value = Math.max(0, Math.min(MAX, newValue));
        persistInt(value);
        notifyChanged();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.preference_seekbar);
        seekBar.setMax(MAX);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // A listener that returns false vetoes the change and the bar snaps back; with no
        // listener, callChangeListener returns true.
        if (callChangeListener(String.valueOf(progress))) {
            setValue(progress);
        } else {
            seekBar.setProgress(value);
        }
    }
}
