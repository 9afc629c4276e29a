/*
 * Asks IconAdManager for each of the three desktop FB ad slots in turn and passes each non-null ad
 * to checkFbAdInfo under the same slot key. It is posted with a delay by AppActionReceiver.
 */
package com.cc.launcher;

import com.cc.ad.AdAppPick;
import com.cc.ad.IconAdManager;

final class FbIconRefreshTask implements Runnable {

    final AppActionReceiver receiver;

    FbIconRefreshTask(AppActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // The same slot key is used for both the lookup and the launcher update, so each ad is
        // applied only to its own slot. A null result leaves that slot untouched.
        AdAppPick adAppPick = IconAdManager.getInstance(receiver.launcher.getApplicationContext()).getFbIconAd(receiver.launcher.getApplicationContext(),"fb_ad_icon_first",false);
        if(adAppPick !=null){
            receiver.launcher.checkFbAdInfo(adAppPick, "fb_ad_icon_first");
        }
        AdAppPick adAppPickSecond = IconAdManager.getInstance(receiver.launcher.getApplicationContext()).getFbIconAd(receiver.launcher.getApplicationContext(), "fb_ad_icon_second",false);
        if(adAppPickSecond !=null){
            receiver.launcher.checkFbAdInfo(adAppPickSecond, "fb_ad_icon_second");
        }
        AdAppPick adAppPickThoird = IconAdManager.getInstance(receiver.launcher.getApplicationContext()).getFbIconAd(receiver.launcher.getApplicationContext(), "fb_ad_icon_third",false);
        if(adAppPickThoird !=null){
            receiver.launcher.checkFbAdInfo(adAppPickThoird, "fb_ad_icon_third");
        }
    }
}
