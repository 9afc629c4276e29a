/*
 * Shows the time in four image views and keeps it current. Posting updateRunnable draws the digits
 * as soon as the view attaches or becomes visible. A TIME_TICK receiver, registered only while the
 * view is visible, redraws the digits each minute. A screen-state receiver lives from attach to
 * detach. The updating flag keeps the tick receiver registered at most once and unregistered only
 * when registered, since unregistering a receiver that isn't registered throws. For themes read
 * from files, the digit images are decoded once in the constructor into digitBitmaps.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cc.launcher.CustomWidgetView;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.BitmapUtils;
import com.welrovan.themestore.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desktop clock: HH:MM in four digit images, redrawn each minute while the screen is on. The
 * digits come from the theme's files (clock_digit_0.png to clock_digit_9.png in its folder), or
 * for the built-in themes from the digit drawables. A tap opens the alarm clock.
 */
public final class ClockWidget extends CustomWidgetView {
    /**
     * Index i holds the drawable for digit i, so a digit's value picks its image directly.
     */
    static int[] digitResIds = {R.drawable.clock_digit_0, R.drawable.clock_digit_1,
            R.drawable.clock_digit_2, R.drawable.clock_digit_3, R.drawable.clock_digit_4,
            R.drawable.clock_digit_5, R.drawable.clock_digit_6, R.drawable.clock_digit_7,
            R.drawable.clock_digit_8, R.drawable.clock_digit_9};

    Handler handler = new Handler();
    Runnable updateRunnable = new ClockUpdateRunnable(this);
    Intent clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    String themeMode;
    ImageView hourTens, hourOnes, minuteTens, minuteOnes;
    LinearLayout.LayoutParams digitLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Filled only by the constructor, and left empty for the androidL and native themes.
     */
    List digitBitmaps = new ArrayList();
    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
    private final BroadcastReceiver screenStateReceiver = new ScreenStateReceiver(this);
    /**
     * True while timeTickReceiver is registered.
     */
    private boolean updating;

    public ClockWidget(Context context) {
        super(context);
        LinearLayout digits = new LinearLayout(context);
        hourTens = addDigit(digits);
        hourOnes = addDigit(digits);
        minuteTens = addDigit(digits);
        minuteOnes = addDigit(digits);
        addView(digits);
        setOnClickListener(new ClockClickListener(this));
        themeMode = AppSettings.getThemePackageName(context);
        // The androidL and native themes use the drawables, so no files are read for them.
        if (!themeMode.equals("com.cc.launcher.androidL") && !themeMode.equals("native")) {
            // Store themes live under the theme-store path and all others under the default path.
            // The theme name is a folder below either one, so a digit file is base + name +
            // "/clock_digit_7.png".
            String base = themeMode.equals("com.welrovan.themestore")
                    ? ThemeUtil.getThemeFilePath(context) : ThemeUtil.filePathDefault;
            for (int i = 0; i < 10; i++) {
                Bitmap digit = BitmapUtils.decodeFile(base + ThemeUtil.getThemeName(context) + "/clock_digit_" + i + ".png");
                if (digit != null) {
                    digitBitmaps.add(digit);
                }
            }
        }
    }

    private ImageView addDigit(LinearLayout digits) {
        ImageView digit = new ImageView(getContext());
        digits.addView(digit);
        return digit;
    }

    /** The theme package's resources, or this app's when the theme is no installed package. */
    Resources getThemeResources() {
        try {
            // CONTEXT_IGNORE_SECURITY lets this app load another package's resources. A theme
            // value that names no installed package, such as "native", falls into the catch.
            return getContext().createPackageContext(themeMode, Context.CONTEXT_IGNORE_SECURITY).getResources();
        } catch (PackageManager.NameNotFoundException e) {
            return getResources();
        }
    }

    /**
     * requestLayout is needed as well as invalidate, because new digit images can change the
     * views' sizes.
     */
    static void finishUpdate(ClockWidget clock) {
        clock.requestLayout();
        clock.invalidate();
    }

    void startUpdates() {
        // Both attach and becoming visible call this method, and the guard keeps the receiver to a
        // single registration.
        if (!updating) {
            getContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            updating = true;
        }
    }

    void stopUpdates() {
        if (updating) {
            getContext().unregisterReceiver(timeTickReceiver);
            updating = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(screenStateReceiver, filter);
        // Posting draws the current time at once, instead of waiting up to a minute for the first
        // tick.
        handler.post(updateRunnable);
        startUpdates();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors the registration in onAttachedToWindow; stopUpdates separately guards the tick
        // receiver.
        getContext().unregisterReceiver(screenStateReceiver);
        stopUpdates();
        handler.removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While the view is hidden, only the tick stops. When it shows again, the posted runnable
        // catches up on the minutes missed in the meantime.
        if (visibility == View.VISIBLE) {
            handler.post(updateRunnable);
            startUpdates();
        } else {
            stopUpdates();
        }
    }
}
