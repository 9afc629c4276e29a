/*
 * Lists the config themes whose file is not yet on external storage and offers to download them.
 * loadThemes reads the theme config from ThemeConfigService, falling back to the bundled raw
 * resource. It keeps each entry whose version requirement is met and whose file under the .Theme
 * directory is missing. onShow builds the adapter and registers the uninstalled-theme receiver on
 * the first show only. A click opens a confirmation whose positive button is a
 * DownloadClickListener, and downloadTheme runs a ThemeDownloadTask for a URL and directory.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.model.ThemeItem;
import com.cc.launcher.theme.store.config.ThemeConfigService;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.ThemeDownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener {
    
    /**
     * Action the themeReceiver is registered for in onShow.
     */
    public static String uninstalledThemeAction = "action_uninstalled_theme";
    
    private Context context;
    
    private ThemeGridAdapter adapter;
    
    private GridView gridView;
    
    /**
     * True until the first onShow; onDestroyView also sets it false, so registration happens at
     * most once per view.
     */
    public boolean firstLoad = true;
    
    private List themes;
    
    /**
     * Next value given to ThemeItem.position as loadThemes lists themes; loadThemes increments it
     * and nothing in this class resets it.
     */
    private int nextIndex = 0;
    
    /**
     * Text of the bundled theme_config resource, kept after readRawConfig has read it.
     */
    String rawConfig = null;
    
    private BroadcastReceiver themeReceiver = new UninstalledThemeReceiver(this);
    
    public ThemeOnlineView(final Context context) {
        super(context);
        this.context = context;
        this.initView();
    }
    
    public ThemeOnlineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }
    
    public ThemeOnlineView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView();
    }
    
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }
    
    /**
     * Unlike the installed view, a null config returns before clearing, so the previous list stays
     * on screen.
     */
    private void loadThemes() {
        String config;
        try {
            config = ThemeConfigService.getConfig();
        } catch (Exception e) {
            config = this.readRawConfig();
        }
        
        if (config == null) {
            return;
        }
        
        if (this.themes != null) {
            this.themes.clear();
        } else {
            this.themes = new ArrayList();
        }
        
        JSONArray themeArray = null;
        try {
            themeArray = new JSONObject(config).getJSONArray("themes");
            for (int i = 0; i < themeArray.length(); i++) {
                JSONObject object = themeArray.getJSONObject(i);
                // Entries whose min_version exceeds this app's version code are skipped; a missing
                // min_version reads as 0 through optInt.
                if (object.optInt("min_version") <= AppListUtils.getVersionCode(this.context)) {
                    ThemeItem theme = new ThemeItem();
                    theme.packageName = object.optString("package_name");
                    if(AppListUtils.isChineseLocale()){
                        theme.name = object.optString("theme_name_cn");
                    }else{
                        theme.name = object.optString("theme_name_en");
                    }
                    theme.dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
                    theme.preview = object.optString("theme_preview");
                    theme.hotTag = object.optInt("new_hot_tag");
                    theme.apkUrl = object.optString("apk_url");
                    theme.downloadable = true;
                    // the theme file is named after the package name without its fixed prefix
                    String subName = theme.packageName.substring(22);
                    File f = new File(theme.dir + subName);
                    // The inverse of the installed view: only themes whose file is absent are
                    // offered. Example: with three qualifying entries and one file present, two
                    // themes are listed, with positions 0 and 1 on the first load.
                    if (!f.exists()) {
                        theme.position = this.nextIndex++;
                        this.themes.add(theme);
                    }
                }
            }
            
        } catch (Exception e) {
            // Malformed JSON or any other exception ends parsing, and themes added before it stay
            // listed.
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the raw resource with one read into a buffer sized by available(); on failure or an
     * empty read, rawConfig keeps its earlier value, null on first use.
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
        // Only the first show builds the adapter, calls its init, sets the column count from
        // theme_grid_columns_online and registers the receiver.
        if (this.firstLoad) {
            this.loadThemes();
            if (this.adapter != null) {
                adapter.release();
            }
            this.adapter = new ThemeGridAdapter(this.context, this.themes);
            this.adapter.init();
            this.gridView.setNumColumns(this.context.getResources().getInteger(
                    R.integer.theme_grid_columns_online));
            this.gridView.setAdapter(this.adapter);
            IntentFilter picFilter = new IntentFilter();
            picFilter.addAction(uninstalledThemeAction);
            this.context.registerReceiver(this.themeReceiver, picFilter);
            this.firstLoad = false;
        }
        EventLogger.onResume((Activity)context);
    }
    
    @Override
    protected final void onInit(final Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        this.gridView = (GridView)this.findViewById(R.id.grid_view);
        this.gridView.setOnItemClickListener(this);
    }
    
    /**
     * Starts a ThemeDownloadTask for the theme's APK URL and its .Theme directory.
     */
    protected final void downloadTheme(final String apkUrl, final String dir) {
        (new ThemeDownloadTask(apkUrl, dir, this.context)).execute(new Void[0]);
    }
    
    @Override
    protected final void onHide() {
        super.onHide();
        EventLogger.onPause((Activity)context);
    }
    
    @Override
    public final void refresh() {
        // Reloads in place and notifies the existing adapter without registering the receiver
        // again.
        this.loadThemes();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected final void onDestroyView() {
        super.onDestroyView();
        this.firstLoad = false;
        if (this.themes != null) {
            this.themes.clear();
        }
        
        // The adapter exists only after onShow has registered the receiver, so this check pairs
        // unregistering with that registration.
        if (this.adapter != null) {
            this.adapter.release();
            this.context.unregisterReceiver(this.themeReceiver);
        }
    }
    
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // Ignores clicks on a position beyond the current list.
        if(this.themes.size() > position){
            ThemeItem theme = (ThemeItem)this.themes.get(position);
            final String apk = theme.apkUrl;
            final String dir = theme.dir;
            // The positive button hands the URL and directory to DownloadClickListener; the
            // negative button only closes the dialog.
            new AlertDialog.Builder(this.context).setMessage(getResources().getString(R.string.download_theme_dialog_message)).setPositiveButton(getResources().getString(R.string.download), new DownloadClickListener(this, apk, dir)).setNegativeButton(getResources().getString(R.string.cancel), null).show();
            EventLogger.logEvent("ThemeStore", "goToPlayStore");
            EventLogger.logEvent("ThemeStore", "onLineTab_position: " + position);
            HashMap params = new HashMap();
            params.put("ThemePackageName", theme.name);
            com.c.a.b.a(this.context, "theme_click_para", params);
        }
    }
}
