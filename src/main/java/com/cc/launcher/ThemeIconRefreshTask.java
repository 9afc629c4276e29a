package com.cc.launcher;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.BitmapUtils;

/**
 * Redraws the new-item badge on the theme or picks shortcut icons inside one container. The type
 * THEME or APPS chooses which shortcut test applies, and any other type updates nothing.
 */
final class ThemeIconRefreshTask implements Runnable {
	final Launcher launcher;
	private final ViewGroup container;
	private final String type;
	private final boolean isNew;

	ThemeIconRefreshTask(Launcher launcher, ViewGroup container,String type,boolean isNew) {
		this.launcher = launcher;
		this.container = container;
		this.type = type;
		this.isNew = isNew;
	}

	@Override
	public final void run() {
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = container.getChildAt(i);
			Object tag = view.getTag();
			if (tag instanceof ShortcutInfo) {
				ShortcutInfo info = (ShortcutInfo) tag;
				boolean isNeedUpdate = false;
				if(TextUtils.equals(type, "THEME")){
					isNeedUpdate = Launcher.isiTopThemeShortcut(info.intent);
				}else if(TextUtils.equals(type, "APPS")){
					isNeedUpdate = Launcher.isiTopPicksShortcut(info.intent);
				}
				if(isNeedUpdate){
					BubbleTextView btView = (BubbleTextView) view;
					float alpha = 1f;
					// Desktop shortcuts get the desktop icon alpha, and all others stay fully
					// opaque at 1.
					if(info.container == FavoritesTable.CONTAINER_DESKTOP){
						alpha = AppSettings.getDesktopIconAlpha(launcher);
					}
					Bitmap bitmap = info.getIcon(launcher.mIconCache);
					bitmap = BitmapUtils.applyAlpha(bitmap, alpha);
					float tempAlpha = AppSettings.getIconAlpha(launcher);
					// The badge is drawn with both alphas multiplied. For example, a desktop alpha
					// of 0.8 and an icon alpha of 0.5 give 0.4.
					bitmap = IconUtils.drawNewBadge(launcher,bitmap, isNew,alpha*tempAlpha);
					// The result replaces the view's top compound drawable. The shortcut's own
					// cached icon is read each time but not written back.
					btView.setCompoundDrawablesWithIntrinsicBounds(null,
							new FastBitmapDrawable(bitmap),
							null, null);
				}
			}
		}
	}
}
