package com.cc.launcher;

/**
 * A page of the app drawer that shows the apps of one tab.
 */
interface DrawerPage {
}
