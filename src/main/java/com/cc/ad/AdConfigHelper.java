/*
 * Builds a fixed JSON configuration and passes it to com.duapps.ad.base.a.a, and can also
 * construct an e and call a() on it. The root holds a "native" array with one pid/fbids entry
 * whose fbids is an array. It also holds a "list" array with two entries; both use pid 10556, the
 * id AdCache gives its b, and their fbids are plain strings.
 */
package com.cc.ad;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigHelper {
    public static final String TAG = AdConfigHelper.class.getCanonicalName();

    private static String buildConfigJson() {
        JSONObject root = new JSONObject();
        JSONArray nativeArr = new JSONArray();
        try {
            JSONObject nativePcJson = new JSONObject();
            nativePcJson.put("pid", 10555);
            JSONArray nativeFbArr = new JSONArray();
            nativeFbArr.put("xxxxxxxxxx");
            nativePcJson.put("fbids", nativeFbArr);
            nativeArr.put(nativePcJson);
            root.put("native", nativeArr);

            JSONArray listArr = new JSONArray();
            JSONObject list1Json = new JSONObject();
            list1Json.put("pid", 10556);
            list1Json.put("fbids", "YOUR_FB_PLACEMENT_ID");
            listArr.put(list1Json);
            JSONObject list2Json = new JSONObject();
            list2Json.put("pid", 10556);
            list2Json.put("fbids", "xxxxxxxxxx");
            listArr.put(list2Json);
            root.put("list", listArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    public static void initSdk(Context context) {
        com.duapps.ad.base.a.a(context, buildConfigJson());
    }

    public static void preload(Context context) {
        com.duapps.ad.e preload = new com.duapps.ad.e(context);
        preload.a();
    }
}
