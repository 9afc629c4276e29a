package com.cc.ad;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cc.launcher.AppInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * App entry backed by an ad in fbAd or duAd. A loaded bitmap becomes its icon.
 */
public class AdAppPick extends AppInfo implements Target {
	
	public final static String TAG = AdAppPick.class.getName();
	
	public com.duapps.ad.entity.a.a duAd;
	
	public com.facebook.ads.q fbAd;
	
	public AdAppPick() {
	    super();
	}
	
	@Override
	public final void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
		this.icon = bitmap;
	}
	
	@Override
	public final void onBitmapFailed(final Drawable errorDrawable) {
	}
	
	@Override
	public final void onPrepareLoad(final Drawable placeHolderDrawable) {
	}

}
