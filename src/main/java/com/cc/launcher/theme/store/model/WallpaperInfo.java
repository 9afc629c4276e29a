/*
 * Serializable holder filled by parseWallpapers: the remote image, the cached preview path and the
 * name.
 */
package com.cc.launcher.theme.store.model;

import java.io.Serializable;

/**
 * One wallpaper of the online list.
 */
public class WallpaperInfo implements Serializable {

    /** The full image's address. */
    public String uri;
    /** The preview, stored on the device. */
    public String filePath;
    public String description;
}
