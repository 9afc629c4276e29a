package com.cc.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * App icons and labels from the package manager, kept once they are read.
 */
public class IconCache {

    private final Context context;
    private final PackageManager packageManager;
    private final int iconSize;
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();

    public IconCache(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /** The icon of the activity that the intent starts; the default icon when there is none. */
    public synchronized Bitmap getIcon(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return createIconBitmap(packageManager.getDefaultActivityIcon());
        }
        Bitmap icon = icons.get(component);
        if (icon == null) {
            Drawable drawable;
            try {
                drawable = packageManager.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                drawable = packageManager.getDefaultActivityIcon();
            }
            icon = createIconBitmap(drawable);
            icons.put(component, icon);
        }
        return icon;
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
