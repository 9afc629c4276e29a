/*
 * Receives du ad results for the recommend activity. A list result is cached through AdCache, then
 * replaces batAdPicks at the head of items, and the adapter is told. After that, com.c.a.b.a is
 * called with the event name and a type of reflash_batad.
 */
package com.cc.ad;

import java.util.HashMap;
import java.util.List;

final class DuAdListener implements com.duapps.ad.d.a {
	
	final AdAppRecommendActivity activity;
	
	DuAdListener(final AdAppRecommendActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void a(com.duapps.ad.a error) {
        final String err = "onAdError DU " + error.a();
    }

    @Override
    public final void a(List list) {
        AdCache.getInstance(activity).setAds(list);
        
        if (activity.items != null) {
            // The old entries are removed from items before the shared list is cleared and
            // refilled. Done after the clear, removeAll would match nothing and the stale entries
            // would stay.
            activity.items.removeAll(activity.batAdPicks);
            
            activity.batAdPicks.clear();
            AdCache.convertAdList(list, activity.batAdPicks);
            activity.items.addAll(0, activity.batAdPicks);
            if (activity.picksAdapter != null) {
                activity.picksAdapter.notifyDataSetChanged();
            }
        }
        // This runs even when items is null.
        final HashMap hsMap = new HashMap();
        hsMap.put("type", "reflash_batad");
        com.c.a.b.a(activity.getApplicationContext(), "apppicks_enter_ad_para", hsMap);
    }

}
