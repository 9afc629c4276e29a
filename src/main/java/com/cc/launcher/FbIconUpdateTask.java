package com.cc.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.cc.ad.AdAppPick;
import com.cc.ad.FbRefreshListener;
import com.cc.ad.LoadCallbackAdapter;
import com.cc.launcher.setting.data.AppSettings;

/**
 * Scans one container's child views for the shortcut tied to adKey and fills it with the loaded
 * ad's title and icon. It registers the view with the ad objects for display and click callbacks,
 * then redraws it and stores the new title and icon in the favorites table. Nothing changes when
 * the ad has no icon yet.
 */
final class FbIconUpdateTask implements Runnable {

	final Launcher launcher;
	private final ViewGroup container;
	private final String adKey;
	private final AdAppPick adInfo;

	FbIconUpdateTask(Launcher launcher, ViewGroup container, String adKey,
			AdAppPick adInfo) {
		this.launcher = launcher;
		this.container = container;
		this.adKey = adKey;
		this.adInfo = adInfo;
	}

	@Override
	public final void run() {
		int childCount = container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View children = container.getChildAt(i);
			Object tag = children.getTag();
			if (tag instanceof ShortcutInfo) {
				ShortcutInfo info = (ShortcutInfo) tag;
				// Only shortcuts the launcher identifies as the ad icon for adKey are changed.
				// Every matching child in the container is processed.
				if (!launcher.isFacebookAdIcon(info, adKey)) {
					continue;
				}
				if (adInfo != null && adInfo.icon != null) {
					info.title = adInfo.title;
					adInfo.icon = IconUtils.createIconBitmap(adInfo.icon,
							launcher.getApplicationContext());
					Bitmap iconBitmap = IconUtils.decorateAdIcon(
							launcher.getApplicationContext(), adInfo.icon);
					info.setIcon(iconBitmap);
					// The bytes are taken before the number badge is drawn, so the database row
					// keeps the icon without the badge. Only the in-memory icon carries it.
					byte[] iconBytes = BitmapEncoder.flattenBitmap(iconBitmap);
					if (AppSettings.shouldShowAdNumber(
							launcher.getApplicationContext(),
							adKey)) {
						Bitmap numBitmap = IconUtils.addNumberBadge(
								launcher.getApplicationContext(),
								iconBitmap);
						info.setIcon(numBitmap);
					}
					final com.facebook.ads.q fbAd = adInfo.fbAd;
					if (fbAd != null) {
						//fbAd对图标区域进行监控
						com.facebook.ads.q fb = fbAd;
						fb.a(children);
						FbRefreshListener listener = new FbRefreshListener(new FbAdDisplayCallback(this, adKey, (BubbleTextView)children));
						fb.a(listener);
					}
					if (adInfo.duAd != null){
                        adInfo.duAd.a(children);
                        // Clicks on this view reach FbAdClickCallback through the adapter, while
                        // display refreshes from fbAd go to FbAdDisplayCallback.
                        LoadCallbackAdapter listener = new LoadCallbackAdapter(new FbAdClickCallback(this, adKey, (BubbleTextView)children));
                        adInfo.duAd.a(listener);
                    }
					// 重新绘制图标
					if (children instanceof BubbleTextView) {
						BubbleTextView textView = (BubbleTextView) children;
						textView.applyFromShortcutInfo(info,
								launcher.mIconCache);
						// 更新数据库广告图标和title
						ContentValues values = new ContentValues();
						values.put("title",
								(String) info.title);
						values.put("iconType",
								Integer.valueOf(1));
						values.put("icon",
								iconBytes);
						// The row is matched by the shortcut's id, and only title, iconType and
						// icon are rewritten.
						launcher.getContentResolver().update(
								FavoritesTable.CONTENT_URI,
								values,
								"_id = ?",
								new String[] { info.id + "" });
					}
				}
			}
		}
	}
}
