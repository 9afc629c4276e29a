package com.cc.launcher;

import android.graphics.Bitmap;

import com.cc.ad.AdAppPick;
import com.image.loader.BitmapLoadListener;

final class DesktopFbIconLoadCallbackAlt implements BitmapLoadListener {

    final Launcher launcher;
    private final String adKey;
    private final AdAppPick adInfo;

    DesktopFbIconLoadCallbackAlt(Launcher launcher, String adKey, AdAppPick adInfo) {
        this.launcher = launcher;
        this.adKey = adKey;
        this.adInfo = adInfo;
    }

    @Override
    public final void onLoadFailed() {
        String message = "桌面Fb广告图标下载失败，更新图标" + adKey;
    }

    @Override
    public final void onLoadComplete(Bitmap bitmap) {
        String message = "桌面Fb广告图标下载成功，更新图标" + adKey;
        adInfo.icon = bitmap;					
        launcher.updataFbAdIcon(adKey,adInfo);
    }
}
