/*
 * Plain holder of public fields for one theme or wallpaper entry. recycle clears only themeName
 * and leaves every other field as it was.
 */
package com.welrovan.themestore.service;

public class ThemeDataBean {

    public String themeCategory;

    public int themeId;

    public String themeName;

    public String themePreviewImgUrl;

    public String themeLikeCount;

    public boolean themeApplied;

    public String themeFileUrl;

    public String themeFilePath;

    public String wallpaperName;

    public int wallpaperId;

    public String wallpaperImgUrl;

    public String wallpaperPreviewUrl;

    public String wallpaperLikeCount;

    public boolean wallpaperApplied;

    public String wallpaperCategory;

    public String wallpaperFilePath;

    public void recycle() {
        themeName = null;
    }
}
