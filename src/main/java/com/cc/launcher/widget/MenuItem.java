/*
 * An immutable pair of an int id and a label; DrawerAdapter shows the title and reports the id as
 * the row id.
 */
package com.cc.launcher.widget;

/**
 * One entry of a drop-down menu: the id its listener acts on and the label it shows.
 */
public class MenuItem {
    public final int id;
    public final String title;

    public MenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
