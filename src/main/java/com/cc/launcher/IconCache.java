package com.cc.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.cc.launcher.theme.ColorThemeConfigActivity;
import com.welrovan.themestore.util.ThemeUtil;

import java.util.HashMap;
import java.util.Random;

/**
 * App icons and labels from the package manager, kept once they are read, drawn by the icon theme
 * applied when the cache was made (the launcher restarts when another one is applied).
 */
public class IconCache {

    private final Context context;
    private final PackageManager packageManager;
    private final int iconSize;
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();
    private final ThemeUtil theme = new ThemeUtil(true);
    private final boolean colorTheme;
    private final Random random = new Random();

    public IconCache(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        String themePackage = ThemeUtil.getThemePackageName(context);
        colorTheme = ColorThemeConfigActivity.COLOR_THEME_PACKAGE.equals(themePackage);
        try {
            theme.setThemePackage(context, themePackage);
        } catch (Exception e) {
            // A theme with no appfilter to read (the default one, native, the colour theme) names
            // no icons and has no layers: the apps keep their own icons.
        }
    }

    /** The icon of the activity that the intent starts; the default icon when there is none. */
    public synchronized Bitmap getIcon(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return createIconBitmap(packageManager.getDefaultActivityIcon());
        }
        Bitmap icon = icons.get(component);
        if (icon == null) {
            String key = component.toString();
            String name = theme.isCalendarComponentName(component) ? theme.getCalendarDrawableName(key) : theme.getDrawableName(key);
            Drawable drawable = name == null ? null : theme.getThemeDrawable(name);
            if (drawable != null) {
                icon = createIconBitmap(drawable);
            } else {
                try {
                    drawable = packageManager.getActivityIcon(component);
                } catch (PackageManager.NameNotFoundException e) {
                    drawable = packageManager.getDefaultActivityIcon();
                }
                icon = mergeThemeLayers(createIconBitmap(drawable), key);
            }
            icons.put(component, icon);
        }
        return icon;
    }

    /** The theme's icon of the drawer button; null when the theme has none. */
    public Bitmap getThemeAllAppsIcon() {
        Drawable icon = theme.getThemeAllAppsIcon();
        return icon == null ? null : createIconBitmap(icon);
    }

    /**
     * The icon on the theme's back, under its mask and upon images, at its scale; the icon itself
     * when the theme has no back. The colour theme draws its layers in its colour (a random preset
     * one for each icon when so set) and may tint the icon with it. mergeBitmap recycles the icon
     * it is given, hence the copies.
     */
    private Bitmap mergeThemeLayers(Bitmap icon, String key) {
        if (colorTheme) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int color = prefs.getBoolean("pref_color_theme_color_random", false)
                    ? ColorThemeConfigActivity.colorPresets[random.nextInt(ColorThemeConfigActivity.colorPresets.length)]
                    : prefs.getInt("pref_color_theme_color", 0xFFFFFFFF);
            Bitmap copy = icon.copy(Bitmap.Config.ARGB_8888, true);
            if ("1".equals(prefs.getString("pref_color_theme_filter", "0"))) {
                new Canvas(copy).drawColor(color & 0x80FFFFFF, PorterDuff.Mode.SRC_ATOP);
            }
            return ThemeUtil.mergeBitmap(colorLayer(prefs.getString("pref_color_theme_below", "none"), color, false), copy,
                    colorLayer(prefs.getString("pref_color_theme_upon", "none"), color & 0x55FFFFFF, false),
                    colorLayer(prefs.getString("pref_color_theme_mask", "none"), Color.BLACK, true),
                    prefs.getFloat("pref_color_app_icon_scale", 0.85f));
        }
        Drawable back = theme.getIconBackgroundDrawable(key);
        if (back == null) {
            return icon;
        }
        Drawable upon = theme.getUponDrawable(key);
        Drawable mask = theme.getMaskDrawable();
        return ThemeUtil.mergeBitmap(createIconBitmap(back), icon.copy(Bitmap.Config.ARGB_8888, true),
                upon == null ? null : createIconBitmap(upon), mask == null ? null : createIconBitmap(mask), theme.getScale());
    }

    /**
     * A layer of the colour theme: its shape ("circle" or "square") in the colour; as a mask, the
     * icon's square outside the shape, which mergeBitmap cuts away. Empty for "none".
     */
    private Bitmap colorLayer(String shape, int color, boolean mask) {
        Bitmap layer = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (mask && !"none".equals(shape)) {
            canvas.drawColor(color);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if ("circle".equals(shape)) {
            canvas.drawCircle(iconSize / 2f, iconSize / 2f, iconSize / 2f, paint);
        } else if ("square".equals(shape)) {
            canvas.drawRect(0, 0, iconSize, iconSize, paint);
        }
        return layer;
    }

    /** The activity's label, else its package name. */
    public CharSequence getTitle(ComponentName component) {
        try {
            ActivityInfo info = packageManager.getActivityInfo(component, 0);
            return info.loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return component.getPackageName();
        }
    }

    public synchronized void flush() {
        icons.clear();
    }

    Bitmap createIconBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), iconSize, iconSize, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, iconSize, iconSize);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
