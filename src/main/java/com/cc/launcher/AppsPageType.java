/*
 * The three kinds of drawer page: applications, widgets and new widgets.
 */
package com.cc.launcher;

public enum AppsPageType {
    Applications,
    Widgets,
    NewWidgets
}
