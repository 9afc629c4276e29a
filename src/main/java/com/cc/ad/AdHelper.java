/*
 * Converts a list of com.zz.batmobi.j offers into AppPickInfo rows with source type 1. It also
 * sets up the batmobi SDK through a fixed series of static d calls, registering a BatmobiCallback
 * last.
 */
package com.cc.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdHelper {

    public static ArrayList toAdList(List offerList) {
        ArrayList ads = new ArrayList();
        // Every element must be a j, and a null offerList throws a NullPointerException.
        for (int i = 0; i < offerList.size(); ++i) {
            final com.zz.batmobi.j offer = (com.zz.batmobi.j) offerList.get(i);
            final AppPickInfo item = new AppPickInfo();
            item.sourceId = Integer.valueOf(offer.b());
            // Type 1 makes RecommendAdapter attach an AppInstallClickListener to the row.
            item.sourceType = 1;
            item.trackUrl = offer.d();
            item.marketUrl = offer.c();
            item.packageName = offer.e();
            item.category = "";
            item.iconUrl = offer.f();
            item.title = offer.h();
            item.summary = offer.g();
            item.position = offer.i();
            ads.add(item);
        }
        return ads;
    }

    public static void initSdk(Context context) {
        com.zz.batmobi.d.a("YOUR_BATMOBI_TOKEN");
        com.zz.batmobi.d.a();
        com.zz.batmobi.d.b("cc_launcher");
        com.zz.batmobi.d.c("new_sdk");
        com.zz.batmobi.d.d("aff_sub3");
        com.zz.batmobi.d.b();
        com.zz.batmobi.d.j(context);
        com.zz.batmobi.d.a(new BatmobiCallback(context), context);
    }
}
