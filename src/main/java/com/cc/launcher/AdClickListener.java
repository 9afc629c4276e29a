/*
 * Handles a retry callback for an ad bubble. When AppSettings says the ad number for this key
 * should show, it saves today's day of year and posts an icon refresh to the UI thread. On every
 * call it then tags params and passes them to b.a.
 */
package com.cc.launcher;

import com.c.a.b;
import com.cc.launcher.setting.data.AppSettings;

import java.util.Calendar;
import java.util.HashMap;

final class AdClickListener implements com.cc.ad.RetryCallback {

    final Launcher launcher;
    private final HashMap params;
    private final String key;
    private final BubbleTextView bubble;
    
    AdClickListener(Launcher launcher, String s, HashMap hashmap, BubbleTextView bubbletextview) {
        super();
        this.launcher = launcher;
        key = s;
        params = hashmap;
        bubble = bubbletextview;
    }

    @Override
    public final void onRetry() {
        android.content.Context context = launcher.getApplicationContext();
        if(AppSettings.shouldShowAdNumber(context, key)){
            AppSettings.saveAdDay(launcher.getApplicationContext(), key, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            launcher.runOnUiThread(new AdBubbleRefreshRunnable(this, bubble));
        }
        
        // The map given to the constructor is changed in place, so the caller's map also gains the
        // type entry.
        params.put("type", "open_right");
        b.a(launcher, "desktop_ad_click_para", params);
    }
}
