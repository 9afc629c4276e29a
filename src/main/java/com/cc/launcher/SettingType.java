/*
 * Declaration order sets the ordinals, so reordering the constants reorders the menu.
 */
package com.cc.launcher;

/**
 * The entries of the launcher menu, in the order they are shown; MenuActionRunnable runs each.
 */
enum SettingType {
    THEME,
    WALLPAPER,
    SCREEN_MANAGER,
    RATE,
    LAUNCHER_SETTING,
    SYSTEM_SETTING,
    WIDGET,
    STAMP
}
