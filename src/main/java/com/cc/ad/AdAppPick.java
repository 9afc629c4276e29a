package com.cc.ad;

import android.graphics.Bitmap;

import com.b.a.bi;
import com.cc.launcher.AppInfo;

/**
 * App entry backed by an ad in fbAd or duAd. a(Bitmap) stores the bitmap as its icon.
 */
public class AdAppPick extends AppInfo implements bi {
	
	public final static String TAG = AdAppPick.class.getName();
	
	public com.duapps.ad.entity.a.a_2 duAd;
	
	public com.facebook.ads.q fbAd;
	
	public AdAppPick() {
	    super();
	}
	
	@Override
	public final void a(final Bitmap bitmap) {
		this.icon = bitmap;
	}
	
	@Override
	public final void a() {
	}

}
