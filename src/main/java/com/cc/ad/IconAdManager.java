/*
 * Holds a process-wide list of ad entities for three named desktop icon slots and turns a slot
 * name into an AdAppPick. The constructor, and any lookup that finds the list empty, builds a new
 * b from the application context and id 10685, registers an IconAdListener and calls a(). That
 * listener fills ads and broadcasts an update. Until the list arrives, getFbIconAd returns null.
 */
package com.cc.ad;

import android.content.Context;

import com.duapps.ad.d.b;

import java.util.ArrayList;

public final class IconAdManager {
    /**
     * Uses AdCache's class name, so both classes log under the same tag.
     */
    public static final String TAG = AdCache.class.getName();

    private static IconAdManager instance;

    ArrayList ads = new ArrayList();

    private b adLoader;
    Context context;

    private IconAdManager(Context adContext) {
        this.context = adContext.getApplicationContext();
        loadAds();
    }

    public static IconAdManager getInstance(Context context) {
        if (instance == null) instance = new IconAdManager(context);
        return instance;
    }

    private void loadAds() {
        adLoader = new b(context, 10685);
        adLoader.a(new IconAdListener(this));
        adLoader.a();
    }

    public final AdAppPick getFbIconAd(Context context, String position, boolean isLoadImg) {
        AdAppPick appPick = null;
        // An empty or null list returns null and replaces adLoader with a fresh one, so each call
        // made before data arrives repeats the setup.
        if (ads == null || ads.size() == 0) {
            loadAds();
        } else {
            com.duapps.ad.entity.a.a duAd = null;
            // First, second and third map to indexes 0, 1 and 2. Unknown names or short lists
            // give null.
            switch (position) {
                case "fb_ad_icon_third":
                    if (ads.size() > 2) {
                        duAd = (com.duapps.ad.entity.a.a) ads.get(2);
                    }
                    break;
                case "fb_ad_icon_first":
                    if (ads.size() > 0) {
                        duAd = (com.duapps.ad.entity.a.a) ads.get(0);
                    }
                    break;
                case "fb_ad_icon_second":
                    if (ads.size() > 1) {
                        duAd = (com.duapps.ad.entity.a.a) ads.get(1);
                    }
                    break;
            }
            // An entry whose d() is null also yields null. For example, with two entries,
            // fb_ad_icon_third returns null because size 2 fails the size > 2 check.
            if (duAd != null && duAd.d() != null) {
                appPick = new AdAppPick();
                appPick.title = duAd.d();
                appPick.duAd = duAd;
                if (isLoadImg) {
                    com.squareup.picasso.Picasso.with(context).load(duAd.b()).into(appPick);
                }
            }
        }
        return appPick;
    }
}
