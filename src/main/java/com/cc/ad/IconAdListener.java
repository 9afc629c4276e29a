/*
 * Receives results for IconAdManager's b. a(List) replaces the manager's ads with a copy and
 * broadcasts com.cc.launcher.UPDATE_DESKTOP_FB_ICON_ACTION through the manager's application
 * context; errors are ignored.
 */
package com.cc.ad;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

final class IconAdListener implements com.duapps.ad.d.a {
    final IconAdManager manager;

    IconAdListener(IconAdManager iconadmanager) {
        manager = iconadmanager;
    }

    @Override
    public final void a(com.duapps.ad.a error) {
    }

    @Override
    public final void a(List ads) {
        manager.ads = new ArrayList(ads);
        manager.context.sendBroadcast(new Intent("com.cc.launcher.UPDATE_DESKTOP_FB_ICON_ACTION"));
    }
}
