/*
 * Asks the user to confirm applying an icon theme package named by intent extras. onCreate reads
 * the package, display name and style, then shows a dialog whose buttons go to ApplyCancelListener
 * and ApplyConfirmListener. applyTheme posts ApplyThemeTask to a Handler when a package is known,
 * and applyWallpaper sets a wallpaper taken from that package's resources. Destroying the activity
 * ends its own process.
 */
package com.cc.launcher.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.analytics.agent.AnalyticsTracker;
import com.cc.launcher.LauncherApplication;
import com.cc.launcher.R;
import com.cc.launcher.util.WallpaperUtils;

public class IconThemeApplyActivity extends Activity {

    AlertDialog.Builder dialogBuilder;

    private String styleName;

    String packageName;
    String appName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        
        if (intent != null) {            
            // packageName must be set before resolveAppName runs, because the name lookup falls
            // back to it.
            packageName = intent.getStringExtra("com.cc.launcher.theme.EXTRA_PKG");
            appName = resolveAppName(intent);
            styleName = intent.getStringExtra("com.cc.launcher.theme.EXTRA_STYLE");
        }
        
        dialogBuilder = new AlertDialog.Builder(this);
     
        dialogBuilder.setTitle(R.string.icon_theme_apply_dialog_title);
        // appName fills the message's placeholder; resolveAppName returns an empty string rather
        // than null.
        dialogBuilder.setMessage(getString(R.string.icon_theme_apply_dialog_msg,appName));
        dialogBuilder.setNegativeButton(R.string.cancel, new ApplyCancelListener(this));
        dialogBuilder.setPositiveButton(R.string.confirm, new ApplyConfirmListener(this));
        dialogBuilder.show();

    }

    @Override
    protected void onDestroy() {
        // Analytics is told before the process is killed, since killProcess on its own pid ends
        // this process.
        AnalyticsTracker.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }
    
    private String resolveAppName(Intent intent) {
        // An explicit name extra wins; without one, the installed package's label is used, and if
        // both fail the name is empty.
        String appName = intent.getStringExtra("com.cc.launcher.theme.EXTRA_NAME");
        if (appName == null && packageName != null) {
            final PackageManager packageManager = getPackageManager();
            try {
                final ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                appName = packageManager.getApplicationLabel(info).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appName == null ? "" : appName;
    }

    /** Sets the wallpaper drawable named by the theme package's "theme_wallpaper" string, if present. */
    static void applyWallpaper(IconThemeApplyActivity activity, String themePackage) {
        try {
            // Loads the theme package's resources; any failure, such as a missing package or
            // resource, is caught and logged, and the wallpaper stays as it was.
            Resources resources = activity.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY).getResources();
            // Two steps: the string resource holds the drawable's name, which is then looked up as
            // a drawable. getIdentifier returns 0 when a resource is missing.
            int nameId = resources.getIdentifier("theme_wallpaper", "string", themePackage);
            if (nameId > 0) {
                int drawableId = resources.getIdentifier(resources.getString(nameId), "drawable", themePackage);
                if (drawableId > 0) {
                    // The wallpaper is set with the application context, not the activity.
                    WallpaperUtils.setWallpaper(LauncherApplication.getContext(), resources, drawableId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void applyTheme(){
        // Without a package nothing is posted; the Handler is bound to the calling thread's
        // looper, so the task runs later on that same thread.
        if (packageName != null) {
            Handler h = new Handler();
            h.post(new ApplyThemeTask(this));
        }
    }

}
