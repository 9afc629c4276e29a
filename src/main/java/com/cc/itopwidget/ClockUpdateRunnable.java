/*
 * Redraws the clock widget's four digit images for the current time and then calls
 * ClockWidget.finishUpdate. It reads the hour in 24-hour or 12-hour form depending on the device
 * setting. For themes other than "com.cc.launcher.androidL" and "native" it takes digits from the
 * clock's bitmap list. For those two themes it loads digit drawables from the theme resources, and
 * falls back to the widget's own resources if that load throws. It also adjusts the margins of the
 * clock's shared digitLayoutParams so that a "1" digit and a single-digit hour sit at the right
 * spacing.
 */
package com.cc.itopwidget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.format.DateFormat;

import java.util.Calendar;

final class ClockUpdateRunnable implements Runnable {
    final ClockWidget clock;
    
    ClockUpdateRunnable(ClockWidget clock) {
        super();
        this.clock = clock;
    }
    
    @Override
    public final void run() {
        Calendar now = Calendar.getInstance();
        int mins = now.get(Calendar.MINUTE);
        int hour;
        // In 24-hour mode HOUR_OF_DAY gives 0 to 23; otherwise HOUR gives 0 to 11, and 0 is shown
        // as 12, so midnight and noon both read 12.
        if (DateFormat.is24HourFormat(this.clock.getContext())) {
            hour = now.get(Calendar.HOUR_OF_DAY);
        } else {
            hour = now.get(Calendar.HOUR);
            if (hour == 0) {
                hour = 12;
            }
        }
        
        // Bitmap-based themes take this branch; "com.cc.launcher.androidL" and "native" use
        // drawable resources in the else branch.
        if (!this.clock.themeMode.equals("com.cc.launcher.androidL") && !this.clock.themeMode.equals("native"))
        {
            // The same digitLayoutParams object is handed to each hour view, so the margins set
            // below are seen by every view that holds it.
            this.clock.hourOnes.setLayoutParams(this.clock.digitLayoutParams);
            // Digits are drawn only when exactly ten bitmaps are loaded, indexed 0 to 9; otherwise
            // the images are left as they were.
            if (this.clock.digitBitmaps.size() == 10) {
                if (hour >= 10) {
                    // A tens digit of 1 gets tighter margins; for example hour 14 uses -10 on both
                    // sides and draws bitmap 1 for the tens and bitmap 4 for the ones.
                    if (hour / 10 == 1) {
                        this.clock.digitLayoutParams.rightMargin = -10;
                        this.clock.digitLayoutParams.leftMargin = -10;
                    }
                    else {
                        this.clock.digitLayoutParams.rightMargin = -8;
                        this.clock.digitLayoutParams.leftMargin = 8;
                    }
                    this.clock.hourTens.setLayoutParams(this.clock.digitLayoutParams);
                    this.clock.hourTens.setImageBitmap((Bitmap)this.clock.digitBitmaps.get(hour / 10));
                } else {
                    // For a single-digit hour the tens image is cleared; hour 1 gets margins -12
                    // and -5, and any other single digit, such as 7, gets 3 and 0.
                    if (hour % 10 == 1) {
                        this.clock.digitLayoutParams.leftMargin = -12;
                        this.clock.digitLayoutParams.rightMargin = -5;
                    }
                    else {
                        this.clock.digitLayoutParams.leftMargin = 3;
                        this.clock.digitLayoutParams.rightMargin = 0;
                    }
                    this.clock.hourTens.setImageDrawable(null);
                    this.clock.hourOnes.setLayoutParams(this.clock.digitLayoutParams);
                }
                this.clock.hourOnes.setImageBitmap((Bitmap)this.clock.digitBitmaps.get(hour % 10));
                // Minutes are split the same way; 05 draws bitmap 0 for the tens and bitmap 5 for
                // the ones.
                this.clock.minuteTens.setImageBitmap((Bitmap)this.clock.digitBitmaps.get(mins / 10));
                this.clock.minuteOnes.setImageBitmap((Bitmap)this.clock.digitBitmaps.get(mins % 10));
            }
        }
        else {
            // If loading from the theme resources throws, the catch redraws the digits from the
            // widget's own resources without changing margins.
            try {
                // Here hour 10 to 12 has tens 1 and gets margins 3 and -4; hour 20 to 23 gets 5
                // and -5.
                if (hour >= 10) {
                    this.clock.hourOnes.setLayoutParams(this.clock.digitLayoutParams);
                    this.clock.hourTens.setImageDrawable(clock.getThemeResources().getDrawable(ClockWidget.digitResIds[hour / 10]));
                    if (hour / 10 == 1) {
                        this.clock.digitLayoutParams.rightMargin = -4;
                        this.clock.digitLayoutParams.leftMargin = 3;
                        this.clock.hourTens.setLayoutParams(this.clock.digitLayoutParams);
                    } else {
                        this.clock.digitLayoutParams.rightMargin = -5;
                        this.clock.digitLayoutParams.leftMargin = 5;
                        this.clock.hourTens.setLayoutParams(this.clock.digitLayoutParams);
                    }
                } else {
                    // A single-digit hour clears the tens image and gives the ones image a right
                    // margin of 5.
                    this.clock.digitLayoutParams.leftMargin = 0;
                    this.clock.digitLayoutParams.rightMargin = 5;
                    this.clock.hourOnes.setLayoutParams(this.clock.digitLayoutParams);
                    this.clock.hourTens.setImageDrawable(null);
                }
                this.clock.hourOnes.setImageDrawable(this.clock.getThemeResources().getDrawable(ClockWidget.digitResIds[hour % 10]));
                this.clock.minuteTens.setImageDrawable(this.clock.getThemeResources().getDrawable(ClockWidget.digitResIds[mins / 10]));
                this.clock.minuteOnes.setImageDrawable(this.clock.getThemeResources().getDrawable(ClockWidget.digitResIds[mins % 10]));
            } catch (Exception ex) {
                Resources resources = this.clock.getResources();
                if (hour >= 10) {
                    this.clock.hourTens.setImageDrawable(resources.getDrawable(ClockWidget.digitResIds[hour / 10]));
                } else {
                    this.clock.hourTens.setImageDrawable(null);
                }
                this.clock.hourOnes.setImageDrawable(resources.getDrawable(ClockWidget.digitResIds[hour % 10]));
                this.clock.minuteTens.setImageDrawable(resources.getDrawable(ClockWidget.digitResIds[mins / 10]));
                this.clock.minuteOnes.setImageDrawable(resources.getDrawable(ClockWidget.digitResIds[mins % 10]));
            }
        }
        // Called after either branch, including when no digits were drawn.
        ClockWidget.finishUpdate(clock);
    }
}
