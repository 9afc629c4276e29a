/*
 * Plain holder of one tab entry, with public fields and no logic. Callers set the fields directly,
 * and any field left unset keeps the default null, false or 0.
 */
package com.cc.launcher.theme.store.model;

/**
 * One entry of the theme, locker and wallpaper tabs.
 */
public class ThemeItem {

    public String packageName;
    /** Shown in the grid; locker entries carry a label instead. */
    public String name;
    public String label;
    public boolean selected;
    public boolean applied;
    public int position;
    /** The folder that holds the downloaded theme file. */
    public String dir;
    /** The address of the preview image. */
    public String preview;
    public int hotTag;
    public String apkUrl;
    public boolean downloadable;
    public long lastModified;
    public String imagePath;
}
