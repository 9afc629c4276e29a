/*
 * Takes the launcher's own broadcasts and hands each action string to one branch that acts on the
 * held Launcher. Depending on the branch, it changes Launcher flags, the model or views, writes
 * settings, or starts a picker or unlock activity. Each branch reads its own intent extras, so the
 * sender must use the same extra keys. A missing extra falls back to the default given in the
 * get*Extra call. The FB icon branch does not act at once: it posts FbIconRefreshTask, which
 * reaches the launcher back through this receiver.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.cc.launcher.hide.ChoseCustomItemActivity;
import com.cc.launcher.locker.UnlockPatternActivity;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.slidingmenu.BrightnessHelper;
import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

final class AppActionReceiver extends BroadcastReceiver {

	/**
	 * Every branch acts on this Launcher, and FbIconRefreshTask reads it through the receiver, so
	 * it stays package-visible.
	 */
	final Launcher launcher;

	AppActionReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent is ignored.
		if (null != intent) {
			String action = intent.getAction();
			// This branch builds a new drawer folder from the components in intent_key_apps,
			// titled by intent_key_title.
			if (TextUtils.equals(action, "com.cc.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
				ArrayList<ComponentName> componentNames = intent
						.getParcelableArrayListExtra("intent_key_apps");
				String title = intent.getStringExtra("intent_key_title");
				// Null components are skipped, so size counts only real apps and no empty
				// ShortcutInfo is placed.
				ArrayList<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();
				for (ComponentName componentName : componentNames) {
					if (null != componentName) {
						ShortcutInfo info = new ShortcutInfo(componentName,
								launcher.mIconCache);
						shortcuts.add(info);
					}
				}

				int size = shortcuts.size();
				// No folder row is created when no app is left.
				if (size > 0) {
					// The folder is written to the database first because its id becomes the
					// container id of every item added below.
					FolderInfo folderInfo = launcher
							.addAppsCustomizeFolderToDatabase(
									LauncherModel.CONTAINER_DRAWER,
									title);
					// the folder grid gets wider as more apps are put in
					int spanY;
					if (size < 5) {
						spanY = 2;
					} else if (size < 10) {
						spanY = 3;
					} else {
						spanY = 4;
					}

					// Every item goes on folder screen 0. Index i fills one column of spanY cells
					// (y) before moving to the next column (x). With 7 apps, spanY is 3, so items
					// 0-2 sit at x 0, items 3-5 at x 1, and item 6 at x 2, y 0.
					int screen = 0;
					for (int i = 0; i < size; ++i) {
						int x = i / spanY;
						int y = i % spanY;

						ShortcutInfo shortcutInfo = shortcuts.get(i);
						LauncherModel.addOrMoveItemInDatabase(launcher, shortcutInfo, folderInfo.id,
								screen, x, y);
						folderInfo.add(shortcutInfo);
					}
					// Registering the folder in the model cache lets later lookups by id, such as
					// getFolderById, find it.
					LauncherModel.folders.put(folderInfo.id, folderInfo);
					// With the refresh extra, the whole drawer is rebuilt. Otherwise only the
					// listed components are passed to updateApps, with an empty second list.
					boolean needRefresh = intent.getBooleanExtra("extra_refresh_allapps_view", false);
					if(needRefresh){
						launcher.refreshAllAppsView();
					}else{
						launcher.mAppsCustomizeContent.updateApps(componentNames,
								new ArrayList());
					}
					
				}
			} else if (action
					.equals("com.cc.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
				String pkgs = intent
						.getStringExtra("extra_toucher_add_favorite_apps_strings");

				// Opens the app picker preselected with the parsed package list. Request code 51
				// marks this pick when its result returns.
				ChoseAppsActivity.startForResult(launcher, AppListUtils.parseAppList(pkgs), "",
						launcher.getString(R.string.sidebar_favorite_app_title),
						51);
			} else if (action
					.equals("com.cc.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
				// 改变亮度
				int changeProgress = intent.getIntExtra(
						"extra_change_brightness_progress", -1);
				// A missing progress extra passes -1 through unchanged.
				BrightnessHelper.changeBrightness(changeProgress, launcher);
			} else if (action
					.equals("com.cc.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
				// 更新滑动条的显示位置
				int changeProgress = intent.getIntExtra(
						"extra_change_brightness_progress", -1);
				// Only moves the slider, not the brightness, with the same -1 default.
				BrightnessHelper.updateBrightnessBar(changeProgress, launcher);
			} else if (action.equals("com.cc.launcher.ACTION_HIDE_APPS_CHANGE")) {
				ArrayList<Integer> folderId = intent
						.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
				// Folder ids and folder contents are parallel lists: entry i of datas holds the
				// apps for folder id i, so both must share order and length.
				if (folderId == null || folderId.size() == 0) {
					return;
				}
				ArrayList datas = intent
						.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
				for (int i = 0; i < folderId.size(); i++) {
					// Int ids from the intent are widened to long for the model lookup.
					FolderInfo mFolderInfo = LauncherModel.getFolderById((long) folderId.get(i).intValue());
					launcher.addAppsToFolder(mFolderInfo, (List) datas.get(i), false);
				}

			} else if (action.equals(Intent.ACTION_WALLPAPER_CHANGED)) {

				// The stored desktop wallpaper color is reset before setDesktopColorWallpaper
				// runs, so that call sees the reset value.
				AppSettings.setDesktopWallpaperColor(launcher, 0xffffff);
				launcher.setDesktopColorWallpaper();

			} else if (action
					.equals("com.cc.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
				ComponentName cn = intent
						.getParcelableExtra("extra_widget_componentname");
				// The preference holds entries of the form component:widgetId separated by ';'.
				// For example, with "a/b:12;c/d:15;" and cn a/b, widget id 12 is deleted from the
				// gesture host and the alert view cache, and "c/d:15;" is written back.
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(launcher);
				String needRemoveCn = sp.getString(
						"KEY_GESTURE_WIDGET_CN_ID", "");
				String cnStr = cn.flattenToString();
				// A plain substring test skips all parsing when the component is absent.
				if (needRemoveCn.indexOf(cnStr) >= 0) {
					StringBuilder newCn = new StringBuilder();
					String[] tmps = needRemoveCn.split(";");
					for (int i = 0; i < tmps.length; i++) {
						String[] cns = tmps[i].split(":");
						// An entry that does not split into exactly two parts is dropped from the
						// rewritten value.
						if (cns.length != 2) {
							continue;
						}
						if (!cns[0].equals(cnStr)) {
							newCn.append(tmps[i]).append(";");
						} else {
							int id = Integer.parseInt(cns[1]);
							launcher.getGestureWidgetHost().deleteAppWidgetId(
									id);
							launcher.mAlertWidgetViewCache.remove((Integer) id);
						}
					}
					// commit writes synchronously, so the trimmed list is stored before the next
					// broadcast is handled.
					sp.edit()
							.putString("KEY_GESTURE_WIDGET_CN_ID",
									newCn.toString()).commit();
				}
			} else if (action.equals("com.cc.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT")) {

				ComponentName cn = intent
						.getParcelableExtra("extra_widget_componentname");
				if (cn != null) {
					// The flag is cleared first, so the dialog below appears whenever no matching
					// provider ends up being added.
					launcher.isAddCustomWidget = false;
					List<AppWidgetProviderInfo> list = (List<AppWidgetProviderInfo>) LauncherModel.widgetProvidersByPackage
							.get(cn.getPackageName());
					if (list != null) {
						for (AppWidgetProviderInfo tmp : list) {
							// Providers are matched by comparing the toString forms of the
							// component names.
							if (TextUtils.equals(cn.toString(),
									tmp.provider.toString())) {
								PendingAddWidgetInfo info = new PendingAddWidgetInfo(
										tmp);

								long screen = intent.getLongExtra(
										"extra_widget_screen", -1L);
								int[] cell = intent
										.getIntArrayExtra("extra_widget_cell");
								int[] span = intent
										.getIntArrayExtra("extra_widget_span");
								// The widget is placed only when a screen was given and both cell
								// and span are pairs. The first provider match ends the search
								// either way.
								if (screen != -1L && span.length == 2
										&& cell.length == 2) {
									launcher.isAddCustomWidget = true;
									launcher.addCustomWidgetCell = cell;
									launcher.addAppWidgetFromDrop(info,
											FavoritesTable.CONTAINER_DESKTOP,
											screen, cell, span, null);
								}
								break;
							}
						}
					}
					// When nothing was added, the dialog offers the provider's package. Each
					// button gets a ConfirmClickListener, with 1 for OK and 0 for cancel.
					if (!launcher.isAddCustomWidget) {
						new android.app.AlertDialog.Builder(launcher).setMessage(R.string.add_widget_open_app)
								.setPositiveButton(android.R.string.ok, new ConfirmClickListener(launcher, 1, cn.getPackageName()))
								.setNegativeButton(android.R.string.cancel, new ConfirmClickListener(launcher, 0, cn.getPackageName())).show();
					}
				}
			} else if (action.equals("com.cc.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT")) {
				launcher.screenShotActivity();
			} else if (action.equals("com.cc.launcher.ACTION_APPLY_THEME")) {
				String pkgName = intent.getStringExtra("EXTRA_THEME_PKG");
				String packageTitle = intent.getStringExtra("EXTRA_THEME_NAME");
				// Only the theme package and name are stored and the launcher is marked for
				// restart; nothing is reloaded here.
				ThemeUtil.setThemePackageName(launcher, pkgName);
				ThemeUtil.setThemeName(launcher, packageTitle);
				launcher.mNeedRestart = true;
			} else if (action.equals("com.cc.launcher.ACTION_KIDZONE_ACTIVITY")) {
				// The kidzone flag is set here and cleared by the ACTION_KIDZONE_FINISH branch.
				launcher.isKidzoneActivity = true;
			} else if (action.equals("com.cc.launcher.ACTION_KIDZONE_FINISH")) {
				launcher.isKidzoneActivity = false;
			} else if (action.equals("com.cc.launcher.ACTION_UNLOCK_GUEST_MODE")) {
				// Brings the launcher package forward. With no lock pattern stored, it offers to
				// set one. Otherwise it starts the unlock screen with request code 1106 when guest
				// mode uses password unlock, and 1105 when it does not.
				AppListUtils.openPackage(launcher, "com.cc.launcher");
				String lockerPassword = AppSettings.getLockPattern(launcher);
				if (lockerPassword == null || lockerPassword.isEmpty()) {
					launcher.showSetGuestModeDiaolg();
					EventLogger.logEvent("Sidebar",
							"guestModeClickNotSetPassword");
				} else {
					if (AppSettings.isGuestModePasswordUnlock(launcher)) {
						UnlockPatternActivity.startForResult(launcher,
								1106,
								null,null);
					} else {
						UnlockPatternActivity.startForResult(launcher, 1105, null,
								null);
					}
					EventLogger.logEvent("Sidebar",
							"guestModeClickHasSetPassword");
				}
			} else if (action.equals("com.cc.launcher.ACTION_HIDE_LAUNCHER_VIEW")) {
				// INVISIBLE hides the view but keeps its layout space, and the flag records that
				// it is hidden.
				launcher.isHideLauncherView = true;
				launcher.mLauncherView.setVisibility(View.INVISIBLE);
			} else if (action
					.equals("com.cc.launcher.ACTION_ACTIVITY_BATTERY_SAVER")) {
				launcher.isBatterySaverActivity = true;
			} else if (action.equals("com.cc.launcher.ACTION_UPDATE_UNREAD")) {
				// The static icon names are refreshed from settings before
				// firstIsUnreadNotification runs, so it works with current values.
				Launcher.phone_icon_name = AppSettings.getIconName(launcher, "pref_more_missed_call_count_string");
				Launcher.phone_icon_name_default = AppSettings.getDefaultPhoneIconName(launcher);
				Launcher.sms_icon_name = AppSettings.getIconName(launcher, "pref_more_unread_sms_count_string");
				Launcher.sms_icon_name_default = 	AppSettings.getDefaultSmsIconName(launcher);
				launcher.firstIsUnreadNotification();
				
			} else if (action.equals("com.cc.launcher.accessibility.CHANGE_NOTIFICATION")) {
				launcher.changeNotification(intent);
			} else if (action.equals("com.cc.launcher.ACTION_UNREAD_UPDATE_APP")) {
				String componentName = intent.getStringExtra("extra_app_componentname");
				launcher.updateUnreadApp(componentName);
			} else if (action.equals("com.cc.launcher.ACTION_ITOP_THEME_ICON_CHANGE")) {
				boolean hasNew = ThemeConfigService.getExistNewThemeTip(launcher);
				// The badge is redrawn only when the stored state flips, so repeated broadcasts
				// change nothing.
				if(launcher.isiTopThemeNew!=hasNew){
					launcher.isiTopThemeNew = hasNew;
					launcher.changeNewIcon(launcher.isiTopThemeNew,"THEME");
				}
			}else if (action.equals("com.cc.launcher.ACTION_ITOP_PICKS_ICON_CHANGE")) {
				boolean isHaveNew = AppPicksConfigService.hasNewPicks(launcher);
				if(launcher.isiTopPicksNew!=isHaveNew){
					launcher.isiTopPicksNew = isHaveNew;
					launcher.changeNewIcon(launcher.isiTopPicksNew,"APPS");
				}
				
			}else if (action.equals("com.cc.launcher.ACTION_ITOPTOOL_SELECT")) {
				ChoseCustomItemActivity.start(launcher,AppSettings.getToolsItems(launcher), launcher.getString(R.string.itop_tools_title));
			}else if (action.equals("com.cc.launcher.ACTION_GROUPS_CHANGE")) {
				// If the drawer views are not built yet, there is nothing to regroup.
				if(launcher.mAppsCustomizeTabHost == null || launcher.mAppsCustomizeContent == null){
					return;
				}
				// Order matters here: the groups flag is recomputed before the tabs are rebuilt.
				// The apps are then set from a copy of the model list, the view returns to the
				// first page, and the pages are synced last.
				launcher.isHaveDrawerGroups = launcher.isHaveDrawerGroups();
				launcher.isAllResetIndicator = true;
				launcher.mAppsCustomizeTabHost.rebuildTabs();
				launcher.mAppsCustomizeContent.setApps(new ArrayList(launcher.mModel.allAppsList.data));
				launcher.mAppsCustomizeContent.setCurrentPosition(0, 0, true);
				launcher.mAppsCustomizeContent.syncPages();
			}else if (action.equals("com.cc.launcher.ACTION_ALL_APPS")) {
				launcher.showAllApps(true, AppsPageType.Applications, true);
			}else if (action.equals("com.cc.launcher.ACTION_SHOW_TEACHING_VIEW")) {
				launcher.showTeachingView();
			}else if (action.equals("com.cc.launcher.UPDATE_DESKTOP_FB_ICON_ACTION")){
				if(launcher.mDragLayer != null){
					// Runs FbIconRefreshTask 3000 ms later on the drag layer's message queue. This
					// is skipped when the drag layer does not exist.
					launcher.mDragLayer.postDelayed(new FbIconRefreshTask(this), 3000);
				}
			} else if (action.equals("com.cc.launcher.ACTION_APPLY_NEW_THEME")) {
				// 应用主题
				String newThemeFileName = intent.getStringExtra("extra_theme_file_name");
				String pkgName = intent.getStringExtra("EXTRA_THEME_PKG");
				// Stores the theme file name and package, then marks the launcher for restart, as
				// in ACTION_APPLY_THEME.
				ThemeUtil.setThemeName(context, newThemeFileName);
				ThemeUtil.setThemePackageName(launcher, pkgName);
				launcher.mNeedRestart = true;
			}else if (action.equals("com.cc.launcher.ACTION_APPLY_THEME_NEWSTORE")) {
				// Like the branch above, but it also stores the theme file path.
				String newThemeFileName = intent.getStringExtra("extra_theme_file_name");
				String newThemeFilePath = intent.getStringExtra("extra_theme_file_path");
				String pkgName = intent.getStringExtra("EXTRA_THEME_PKG");
				ThemeUtil.setThemeName(context, newThemeFileName);
				ThemeUtil.setThemeFilePath(context, newThemeFilePath);
				ThemeUtil.setThemePackageName(context, pkgName);
				launcher.mNeedRestart = true;
			} else if (action.equals(LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW)) {
				// The sidebar's swipe-left option, on or off.
				Workspace.swipeLeftEnabled = intent.getBooleanExtra("extra_boolean", false);
			}
		}
	}
}
