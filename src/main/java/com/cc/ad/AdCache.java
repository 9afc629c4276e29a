/*
 * Keeps one process-wide list of ad entities and turns them into AppPickInfo rows. The constructor
 * builds a b from the application context and a fixed id, registers an AdCacheListener, then calls
 * a(). That listener later replaces the ads field with a copy of the list it receives. Callers
 * read the cached entries through appendCachedAds.
 */
package com.cc.ad;

import android.content.Context;

import com.duapps.ad.d.b;

import java.util.ArrayList;
import java.util.List;

public class AdCache {

    public static final String TAG = AdCache.class.getName();

    private static AdCache instance;

    ArrayList ads = new ArrayList();

    private b adLoader;

    private Context context;

    private AdCache(Context adContext) {
        context = adContext.getApplicationContext();
        adLoader = new b(context, 10556);
        adLoader.a(new AdCacheListener(this));
        adLoader.a();
    }

    public static AdCache getInstance(Context adContext) {
        // Lazy and unsynchronized; only the first caller's context is used, and only for its
        // application context.
        if (instance == null) instance = new AdCache(adContext);
        return instance;
    }

    public static void convertAdList(List sourceList, ArrayList targetList) {
        if (targetList != null && sourceList != null) {
            for (final com.duapps.ad.entity.a.a source : (List<com.duapps.ad.entity.a.a>) sourceList) {
                final AppPickInfo pickInfo = new AppPickInfo();
                pickInfo.title = source.d();
                // Type 5 is the value RecommendAdapter.getView checks before binding the row to
                // its duAd.
                pickInfo.sourceType = 5;
                pickInfo.summary = source.c();
                pickInfo.iconUrl = source.b();
                pickInfo.duAd = source;
                targetList.add(pickInfo);
            }
        }
    }

    public final b getAdLoader() {
        return adLoader;
    }

    public final void appendCachedAds(ArrayList target) {
        if (ads != null && ads.size() != 0) {
            convertAdList(ads, target);
        }
    }

    public final void setAds(List newAds) {
        ads = new ArrayList(newAds);
    }
}
