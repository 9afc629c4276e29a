/*
 * Reports daily usage counts to EventLogger at most once per day of year. On the first run it only
 * stores today. When the day differs from the stored one, it logs and resets each AppSettings
 * counter, then logs folder counts from LauncherModel. Every run ends by reposting
 * mGAEveryDayRunnable on mGAEveryDayHandler.
 */
package com.cc.launcher;

import com.cc.launcher.setting.prefs.AppSettings;
import com.cc.launcher.util.EventLogger;

import java.util.Calendar;

final class ResearchDailyRunnable implements Runnable {

    final Launcher launcher;

    ResearchDailyRunnable(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void run() {
        Calendar calendar = Calendar.getInstance();
        launcher.gaUseRunDay(calendar);
        // Only inequality is tested, so a year rollover from 365 to 1 still counts as a new day.
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int lastDay = AppSettings.getLastResearchDay(launcher);
        // -1 means no day has been stored yet, so nothing is logged on the first run.
        if (lastDay == -1) {
            AppSettings.setLastResearchDay(launcher, today);
        } else if (today != lastDay) {
            AppSettings.setLastResearchDay(launcher, today);
            //------googleanalytics------
            EventLogger.logEvent("Research", "openAppNumber: " + AppSettings.getOpenAppNumber(launcher));
            // The opened-apps list is cleared together with its count.
            AppSettings.setOpenedApps(launcher, "");
            AppSettings.setOpenAppNumber(launcher, 0);
            
            EventLogger.logEvent("Research", "openAppTimes: " + AppSettings.getOpenAppTimes(launcher));
            AppSettings.setOpenAppTimes(launcher, 0);
            
            EventLogger.logEvent("Research", "installAppNumber: " + AppSettings.getInstallAppNumber(launcher));
            AppSettings.setInstallAppNumber(launcher, 0);
            
            EventLogger.logEvent("Research", "unInstallAppNumber: " + AppSettings.getUnInstallAppNumber(launcher));
            AppSettings.setUnInstallAppNumber(launcher, 0);
            
            EventLogger.logEvent("Research_EveryDay", "openFolder: " + AppSettings.getOpenFolderTimes(launcher));
            AppSettings.setOpenFolderTimes(launcher, 0);
            
            
            
            //计算文件夹的个数
            EventLogger.logEvent("Research_EveryDay", "DeskFolderNumber: " + (LauncherModel.allFolders.size() - LauncherModel.drawerFolders.size()));
            // The desk count above is all folders minus drawer folders; for example, 12 folders
            // with 5 in the drawer logs 12 - 5 = 7.
            EventLogger.logEvent("Research_EveryDay", "DrawerFolderNumber: " + LauncherModel.drawerFolders.size());
        }
        
        // check again in three hours
        launcher.mGAEveryDayHandler.postDelayed(launcher.mGAEveryDayRunnable, 10800000L);
    }
}
