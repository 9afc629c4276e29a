/*
 * A plain data holder for one entry of the picks config, with every field public and writable.
 */
package com.cc.itopwidget;

import java.util.ArrayList;
import java.util.List;

/**
 * One app pick of the app-picks config.
 */
public final class PickItem {
    /**
     * The loader sets this to the package name.
     */
    public String itemId;
    public String packageName;
    public String title;
    public String summary;
    /**
     * Null when the config entry has no icon.
     */
    public String iconUrl;
    /** Where the fetched icon is kept. */
    public String iconPath;
    /** False for an icon the config marks as changed: it is fetched again each time. */
    public boolean cacheIcon;
    public String marketUrl;
    /** The pick's images for the desktop widget: its icon, then its default icon. */
    public List imageUrls = new ArrayList();
}
