/*
 * Builds the grid of themes the launcher can apply and applies the one the user picks. loadThemes
 * puts two built-in entries at positions 0 and 1. It then appends each config-listed theme whose
 * file exists under the external .Theme directory, sorted by ThemeTimeComparator, and records
 * every entry's grid index in positionByPackage. onShow loads the list once, binds a
 * ThemeGridAdapter and registers a receiver for the installed-theme action, and onDestroyView
 * releases and unregisters them. applyTheme clears the old entry's applied flag through
 * positionByPackage, broadcasts the new theme and shows a progress dialog that finishApply
 * dismisses.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.cc.launcher.LauncherApplication;
import com.cc.launcher.R;
import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.setting.prefs.AppSettings;
import com.cc.launcher.theme.store.model.ThemeItem;
import com.cc.launcher.theme.store.config.ThemeConfigService;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener {
    
    /**
     * Action the themeReceiver is registered for in onShow.
     */
    public static String installedThemeAction = "action_installed_theme";
    
    Context context;
    
    private GridView gridView;
    
    /**
     * True until the first onShow has loaded the list and registered the receiver; onDestroyView
     * also sets it false, so later updates go through refresh instead.
     */
    private boolean needsReload = true;
    
    private ThemeGridAdapter adapter;
    
    /**
     * Grid rows in display order; an index here is what positionByPackage stores and what
     * applyTheme and onItemClick receive.
     */
    List themes;
    
    /**
     * Scratch list of installed config themes: loadThemes fills it, sorts it, copies it into
     * themes and empties it again.
     */
    List installedThemes = new ArrayList();
    
    /**
     * Package name to index in themes, used by applyTheme to find the entry whose applied flag
     * must be cleared.
     */
    HashMap positionByPackage;
    
    /**
     * Package of the applied theme; isCurrentTheme compares against it to set each item's applied
     * flag.
     */
    String currentPackage;
    
    /**
     * Theme package read from AppSettings when the view is inflated, the baseline for
     * hasThemeChanged.
     */
    private String savedThemePackage;
    
    /**
     * When true, loadWallpaperFromPackage finds the wallpaper drawable but does not set it and
     * returns false.
     */
    boolean skipWallpaper = false;
    
    private ProgressDialog progressDialog;
    
    Handler handler;
    
    /**
     * Text of the bundled theme_config resource, kept after readRawConfig has read it once.
     */
    String rawConfig = null;
    
    /**
     * Registered in onShow for installedThemeAction and unregistered in onDestroyView.
     */
    public BroadcastReceiver themeReceiver = new InstalledThemeReceiver(this);
    
    public ThemeInstalledView(final Context context) {
        super(context);
        this.context = context;
        this.initView();
    }
    
    public ThemeInstalledView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }
    
    public ThemeInstalledView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView();
    }
    
    /**
     * The config-theme path passes the theme file name and the built-in path passes an empty file
     * name, with the package in both.
     */
    private static void sendApplyThemeBroadcast(final Context context, final String fileName, final String packageName) {
        final Intent intent = new Intent("com.cc.launcher.ACTION_APPLY_NEW_THEME");
        intent.putExtra("extra_theme_file_name", fileName);
        intent.putExtra("EXTRA_THEME_PKG", packageName);
        context.sendBroadcast(intent);
    }
    
    private boolean isCurrentTheme(final String packageName) {
        return TextUtils.equals(packageName, currentPackage);
    }
    
    /**
     * Only inflates the layout; the grid inside it is looked up later in onInit.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
        this.savedThemePackage = AppSettings.getThemePackage(context);
    }
    
    /**
     * Rebuilds themes and positionByPackage from scratch. Example: with two installed config
     * themes, the grid holds the two built-in entries at 0 and 1 and the sorted installed themes
     * at 2 and 3.
     */
    private void loadThemes() {
        if (this.themes != null) {
            this.themes.clear();
        } else {
            this.themes = new ArrayList();
        }
        
        if (this.positionByPackage == null) {
            this.positionByPackage = new HashMap();
        } else {
            this.positionByPackage.clear();
        }
        
        ThemeItem androidL = new ThemeItem();
        androidL.name = context.getString(R.string.android_l_theme);
        androidL.packageName = "com.cc.launcher.androidL";
        androidL.applied = isCurrentTheme(androidL.packageName);
        androidL.position = 0;
        this.themes.add(androidL);
        this.positionByPackage.put(androidL.packageName, 0);
        ThemeItem theme = new ThemeItem();
        theme.name = this.context.getString(R.string.native_theme);
        theme.packageName = "native";
        theme.applied = this.isCurrentTheme(theme.packageName);
        theme.position = 1;
        this.themes.add(theme);
        this.positionByPackage.put(theme.packageName, 1);
        
        // The config service is tried first; if it throws, the bundled raw resource is used, and a
        // null result leaves only the two built-in entries.
        String config;
        try {
            config = ThemeConfigService.getConfig();
        } catch (Exception e) {
            config = this.readRawConfig();
        }
        if (config == null) {
            return;
        }
        if (this.installedThemes != null) {
            this.installedThemes.clear();
        }
        JSONArray themeArray = null;
        try {
            themeArray = new JSONObject(config).getJSONArray("themes");
            for (int i = 0; i < themeArray.length(); i++) {
                JSONObject object = themeArray.getJSONObject(i);
                // Entries whose min_version exceeds this app's version code are skipped; a missing
                // min_version reads as 0 through optInt.
                if (object.optInt("min_version") <= AppListUtils.getVersionCode(this.context)) {
                    ThemeItem cfgTheme = new ThemeItem();
                    cfgTheme.packageName = object.optString("package_name");
                    if (AppListUtils.isChineseLocale()) {
                        cfgTheme.name = object.optString("theme_name_cn");
                    } else {
                        cfgTheme.name = object.optString("theme_name_en");
                    }
                    // Every config theme is looked for as a file in the .Theme folder of external
                    // storage.
                    cfgTheme.dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
                    cfgTheme.preview = object.optString("theme_preview");
                    cfgTheme.hotTag = object.optInt("new_hot_tag");
                    cfgTheme.apkUrl = object.optString("apk_url");
                    cfgTheme.downloadable = true;
                    cfgTheme.applied = this.isCurrentTheme(cfgTheme.packageName);
                    // the theme file is named after the package name without its fixed prefix
                    String subName = cfgTheme.packageName.substring(22);
                    File f = new File(cfgTheme.dir + subName);
                    // Only themes whose file exists are listed, and the file's modification time
                    // is kept for the sort below.
                    if (f.exists()) {
                        cfgTheme.lastModified = f.lastModified();
                        this.installedThemes.add(cfgTheme);
                    }
                }
            }
            
            // The offset of 2 skips the built-in entries, so the first sorted theme maps to 2. An
            // exception anywhere in the loop above skips this step, and then no config theme is
            // appended.
            if (this.installedThemes != null) {
                Collections.sort(this.installedThemes, new ThemeTimeComparator(this));
                for (int j = 0; j < this.installedThemes.size(); j++) {
                    ThemeItem item = (ThemeItem)this.installedThemes.get(j);
                    this.themes.add(item);
                    this.positionByPackage.put(item.packageName, (j + 2));
                }
                this.installedThemes.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Dismisses the dialog applyTheme showed and redraws the grid so the changed applied flags
     * appear.
     */
    final void finishApply() {
        if (this.progressDialog != null) {
            progressDialog.dismiss();
        }
        
        this.refreshAdapter();
    }
    
    /**
     * Reads the raw resource with one read into a buffer sized by available(). On an IOException
     * or an empty read, rawConfig keeps its earlier value, which is null on first use.
     */
    private String readRawConfig() {
        InputStream inputStream = this.getResources().openRawResource(R.raw.theme_config);
        try {
            byte[] buffer = new byte[inputStream.available()];
            int readedSize = inputStream.read(buffer);
            if (readedSize > 0) {
                this.rawConfig = new String(buffer, 0, readedSize).trim();
            }
        } catch (IOException e) {
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return this.rawConfig;
    }
    
    @Override
    protected final void onShow() {
        super.onShow();
        // Loading, adapter creation and receiver registration happen only while needsReload is
        // set; every show still reports the resume to EventLogger.
        if (this.needsReload) {
            this.loadThemes();
            // The previous adapter is released before a new one replaces it.
            if (this.adapter != null) {
                adapter.release();
            }
            this.adapter = new ThemeGridAdapter(this.context, this.themes);
            this.gridView.setAdapter(this.adapter);
            IntentFilter picFilter = new IntentFilter();
            picFilter.addAction(installedThemeAction);
            this.context.registerReceiver(themeReceiver, picFilter);
            this.needsReload = false;
        }
        EventLogger.onResume((Activity)context);
    }
    
    /**
     * Does nothing for an already applied theme. Config themes are applied here directly. The
     * built-in entries are handed to ApplyThemeRunnable 100 ms later through the handler.
     */
    public final void applyTheme(final int position) {
        ThemeItem theme = (ThemeItem)this.themes.get(position);
        HashMap params = new HashMap();
        if (!theme.applied) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(this.context.getString(R.string.applying_theme));
            this.progressDialog.show();
            if (theme.downloadable) {
                int appliedPosition;
                // A current package with no grid position, such as one no loaded entry uses, makes
                // the native entry at index 1 the one whose flag is cleared.
                if(this.positionByPackage.get(this.currentPackage) == null){
                    appliedPosition = 1;
                }else{
                    appliedPosition = ((Integer)this.positionByPackage.get(this.currentPackage)).intValue();
                }
                ((ThemeItem)this.themes.get(appliedPosition)).applied = false;
                this.currentPackage = theme.packageName;
                theme.applied = true;
                // Same file name derivation as in loadThemes, so the broadcast names the file that
                // was found there.
                String fileName = theme.packageName.substring(22);
                sendApplyThemeBroadcast(this.context, fileName, theme.packageName);
                // The wallpaper folder is the theme name without spaces; for example "Blue Sky"
                // gives BlueSky/wallpaper.jpg under AppSettings.themeBaseDir. If that file is
                // missing, the apply finishes at once.
                String folderName = theme.name.replace(" " , "").trim();
                String wallpaperPath = AppSettings.themeBaseDir + folderName + "/wallpaper.jpg";
                if (FileUtils.exists(wallpaperPath)) {
                    new WallpaperLoadTask(this).execute(new String[]{wallpaperPath});
                } else {
                    this.finishApply();
                }
                
                params.put("ThemeApplyName", theme.name);
                com.c.a.b.a(this.context, "theme_apply_para", params);
            } else {
                this.handler.postDelayed(new ApplyThemeRunnable(this, position), 100L);
                // The built-in broadcast carries an empty file name.
                sendApplyThemeBroadcast(this.context, "", theme.packageName);
                params.put("ThemeApplyName", theme.name);
                com.c.a.b.a(this.context, "theme_apply_para", params);
            }
        }
    }
    
    @Override
    protected final void onInit(final Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // onShow and applyTheme rely on the gridView, click listener, map and handler set up here.
        this.gridView = (GridView)this.findViewById(R.id.grid_view);
        this.gridView.setOnItemClickListener(this);
        this.positionByPackage = new HashMap();
        this.handler = new ApplyHandler(this);
    }
    
    @Override
    public final void setCurrentTheme(final String packageName) {
        // A null package falls back to the launcher's own package name here, while the parent
        // still receives the original argument.
        this.currentPackage = packageName;
        if (this.currentPackage == null) {
            this.currentPackage = this.context.getPackageName();
        }
        super.setCurrentTheme(packageName);
    }
    
    @Override
    protected final void onHide() {
        super.onHide();
        EventLogger.onPause((Activity)context);
    }
    
    protected final boolean loadWallpaperFromPackage(final String packageName) {
        // Returns true only when a wallpaper was set. It returns false when either resource is
        // missing, when skipWallpaper is set, or when any exception occurs, for example if the
        // package is not installed.
        try {
            // The package context is used only to reach that package's Resources.
            final Context themeContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            final Resources res = themeContext.getResources();
            
            // 获取string中的theme_wallpaper字段对应的id
            int idForName = res.getIdentifier("theme_wallpaper", "string", packageName);
            if (idForName > 0) {
                // 获取string里的内容作为wallpaper name
                String wallpaperName = res.getString(idForName);
                // 获取drawable中对应wallpaper name的id
                idForName = res.getIdentifier(wallpaperName, "drawable", packageName);
                // getIdentifier returns 0 when no resource matches, hence the check for a positive
                // id.
                if (idForName > 0 && !skipWallpaper) {
                    AppListUtils.setWallpaper(LauncherApplication.getInstance(), res, idForName);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    @Override
    public final void refresh() {
        // Reloads the list and notifies the existing adapter without replacing it or registering
        // the receiver again.
        this.loadThemes();
        this.refreshAdapter();
    }
    
    @Override
    protected final void onDestroyView() {
        super.onDestroyView();
        // Stops a later onShow from reloading and registering the receiver a second time.
        this.needsReload = false;
        // Only a shown view has an adapter, a theme list and a registered receiver.
        if (this.adapter != null) {
            this.adapter.release();
            this.themes.clear();
            this.context.unregisterReceiver(themeReceiver);
        }
        this.positionByPackage.clear();
        
    }
    
    // 是否改变过主题
    public final boolean hasThemeChanged() {
        // True when the theme applied now differs from the one saved at inflate time, including
        // when currentPackage is null.
        return !this.savedThemePackage.equals(this.currentPackage);
    }
    
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        
        // The menu offers apply, share and rate, and adds uninstall for every package except the
        // launcher's own. ThemeInstalledMenuClickListener acts on the choice using the position,
        // name, package and dialog.
        ChooseDialog dialog = new ChooseDialog(context);
        final String packageName = ((ThemeItem)themes.get(position)).packageName;
        final String themeName = ((ThemeItem)themes.get(position)).name;
        ListView menuList = new ListView(context);
        List menuItems = new ArrayList();
        menuItems.add(context.getString(R.string.theme_apply));
        menuItems.add(context.getString(R.string.theme_share));
        menuItems.add(context.getString(R.string.theme_rate));
        if (!TextUtils.equals(context.getPackageName(), packageName)) {
            menuItems.add(context.getString(R.string.theme_uninstall));
        }
        ListDialogAdapter menuAdapter = new ListDialogAdapter(context, menuItems);
        menuList.setAdapter(menuAdapter);
        dialog.setContent(menuList);
        // Relies on setContent having given the list layout params, which getLayoutParams would
        // otherwise not return.
        menuList.getLayoutParams().width = (int)getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
        // set item click
        menuList.setOnItemClickListener(new ThemeInstalledMenuClickListener(this, position, themeName, packageName, dialog));
        dialog.show();
        EventLogger.logEvent("ThemeStore", "installedTab_clickPosition: " + position);
    }
    
}
