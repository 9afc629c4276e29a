package com.cc.launcher.widget;

/**
 * One entry of a drop-down menu: the id its listener acts on and the label it shows.
 */
public class MenuItem2 {
    public final int id;
    public final String title;

    public MenuItem2(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
