/*
 * Owns at most one overlay View in the WindowManager. show() adds it only when none is showing,
 * and hide() or a tap removes it and clears the field. updateLayout() recomputes its size after a
 * configuration change. layoutParams() is the one place where width, height, window type and
 * gravity are worked out.
 */
package com.cc.sidebar.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cc.launcher.setting.data.AppSettings;

/**
 * The drag handle of the sidebar that shows over other apps: a strip at the left edge, a third of
 * the screen high, at the stored opacity. A tap on it, or hide(), takes it away again.
 */
public class SidebarController implements View.OnClickListener {

    private static final int HANDLE_WIDTH_DP = 12;
    private final Context context;
    private final WindowManager windowManager;
    /**
     * Non-null exactly while the view is attached to the window manager; show and hide keep the
     * two in step.
     */
    private View handle;

    public SidebarController(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        if (handle != null) {
            return;
        }
        handle = new View(context);
        // The stored opacity is used as a percentage and scaled to alpha 0..255 in integer math:
        // 40 gives 40*255/100 = 102.
        handle.setBackgroundColor(Color.argb(AppSettings.getDragHandleOpacity(context) * 255 / 100, 0, 0, 0));
        handle.setOnClickListener(this);
        windowManager.addView(handle, layoutParams());
    }

    public boolean isShowing() {
        return handle != null;
    }

    /** Fits the handle to the screen again, as after a rotation. */
    public void updateLayout() {
        // Call this only while showing: handle must be non-null and attached.
        windowManager.updateViewLayout(handle, layoutParams());
    }

    public void hide() {
        if (handle != null) {
            windowManager.removeView(handle);
            handle = null;
        }
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    private WindowManager.LayoutParams layoutParams() {
        float density = context.getResources().getDisplayMetrics().density;
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlays; earlier versions get
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Width is 12 dp in pixels, 36 px at density 3.0. Height is a third of the current screen
        // height, 640 px on a screen 1920 px tall. FLAG_NOT_FOCUSABLE leaves key input to the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (HANDLE_WIDTH_DP * density), context.getResources().getDisplayMetrics().heightPixels / 3,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        return params;
    }
}
