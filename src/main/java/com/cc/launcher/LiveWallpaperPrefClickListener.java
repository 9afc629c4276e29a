/*
 * On a click, launches a fixed activity of another app if that app's package is installed.
 * Otherwise it opens the bundled iTopLiveWallpaper activity.
 */
package com.cc.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.cc.launcher.util.AppListUtils;
import com.cc.wallpaper.iTopLiveWallpaper;

final class LiveWallpaperPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting launcherSettings;
  final String packageName;
  final String activityName;

  LiveWallpaperPrefClickListener(LauncherSetting launcherSetting)
  {
    launcherSettings = launcherSetting;
    packageName = "com.kk.wallpaper";
    activityName = "com.kk.wallpaper.main.MainWallpaper";
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    // The package and activity names are fixed in the constructor, and the install check alone
    // decides which of the two screens opens.
    if (AppListUtils.isAppInstalled(launcherSettings, packageName))
      AppListUtils.launchApp(launcherSettings, packageName, activityName);
    else
    {
      Intent intent = new Intent(launcherSettings, iTopLiveWallpaper.class);
      launcherSettings.startActivity(intent);
    }
    return false;
  }
}
