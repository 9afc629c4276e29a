/*
 * Carries out one settings menu choice later: run switches on the SettingType given at
 * construction and calls the matching launcher action. Choices include theme, wallpaper, screen
 * manager, rating, settings and the widget picker, and any unlisted type does nothing.
 */
package com.cc.launcher;

import com.cc.launcher.util.SystemSettingsUtil;
import com.welrovan.themestore.service.ThemeConfigService;

final class MenuActionRunnable implements java.lang.Runnable {

    private final SettingType action;
    final Launcher launcher;

    MenuActionRunnable(Launcher launcher, SettingType settingtype) {
        super();
        this.launcher = launcher;
        action = settingtype;
    }

    public final void run() {
        switch (action) {
            case THEME:
                Launcher.showIconTheme(launcher);
                // Opening the theme screen also clears the new-theme tip flag.
                ThemeConfigService.setExistNewThemeTip(launcher, false);

                return;

            case WALLPAPER:
                launcher.showWallpaper();
                return;

            case SCREEN_MANAGER:
                launcher.startScreenManagementPrefActivity();
                return;

            case RATE:
                LauncherSetting.rateApp(launcher);
                return;

            case LAUNCHER_SETTING:
                launcher.startSettings();
                return;

            case SYSTEM_SETTING:
                SystemSettingsUtil.openSystemSettings(launcher);
                return;

            case WIDGET:
                launcher.pickWidgetInLowSdk();
                return;

            case STAMP:
                // The back press comes first; then the stamp view is opened through the workspace
                // decoration helper.
                launcher.onBackPressed();
                launcher.mWorkspaceDecorationHelper.openStamp();
                return;

            default:
                return;
        }
    }
}
