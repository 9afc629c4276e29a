/*
 * Shows the percent for the seek bar's current progress while the icon scale dialog is open; the
 * two tracking callbacks do nothing.
 */
package com.cc.launcher.theme;

import android.widget.SeekBar;
import android.widget.TextView;

final class IconScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final IconScaleClickListener owner;
    private final TextView label;

    IconScaleSeekListener(IconScaleClickListener listener, TextView textview) {
        owner = listener;
        label = textview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Progress 0 shows 60%, and progress 81 shows 81 / 2 + 60 = 100%.
        int finalPercent = progress / 2 + 60;
        label.setText(finalPercent + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar p1) {}

    @Override
    public final void onStopTrackingTouch(SeekBar p1) {}
}
