/*
 * Loads the online locker tab off the main thread. A static loading flag is raised first. The
 * background step reads the theme list and builds a ThemeItem for each package that
 * filterUninstalled keeps. The main-thread step then swaps those items into the view's list and
 * resets the adapter. The flag is lowered both on completion and on cancellation.
 */
package com.cc.launcher.theme.store;

import android.os.AsyncTask;

import com.cc.launcher.theme.store.config.LockerThemeConfigService;
import com.cc.launcher.theme.store.model.ThemeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the online locker themes: the fetched list (else the bundled one), less the installed
 * ones, into the online tab's grid.
 */
final class LoadThemesTask extends AsyncTask<Integer, Void, List> {

    final LockerOnlineView view;

    LoadThemesTask(LockerOnlineView view) {
        this.view = view;
    }

    @Override
    protected void onPreExecute() {
        LockerOnlineView.isLoading = true;
    }

    @Override
    protected List doInBackground(Integer... load) {
        List themes = new ArrayList();
        String config;
        try {
            // The fetched list wins. Any failure here, including no stored file yet, falls back to
            // the view's own config file.
            config = LockerThemeConfigService.getConfig();
        } catch (Exception e) {
            config = view.readConfigFile();
        }
        try {
            JSONArray array = new JSONObject(config).getJSONArray("themes");
            List<String> packages = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                packages.add(array.getJSONObject(i).optString("package_name"));
            }
            // Package names are gathered first so the install check runs once over the whole list.
            // Example: with a, b and c listed and b installed, a and c are kept.
            List uninstalled = LockerOnlineView.filterUninstalled(view.context, packages);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (uninstalled.contains(object.optString("package_name"))) {
                    ThemeItem theme = new ThemeItem();
                    theme.packageName = object.optString("package_name");
                    // Chinese locales read theme_name_cn and all others read theme_name_en. A
                    // missing key gives "".
                    theme.label = object.optString(java.util.Locale.getDefault().getLanguage().equals("zh") ? "theme_name_cn" : "theme_name_en");
                    theme.preview = object.optString("theme_preview");
                    theme.hotTag = object.optInt("new_hot_tag");
                    theme.selected = LockerOnlineView.isCurrentTheme(theme.packageName);
                    // Position is the index in the kept list, not in the JSON. With a and c kept,
                    // c gets 1.
                    theme.position = themes.size();
                    themes.add(theme);
                }
            }
        } catch (Exception e) {
            // A parse failure keeps the themes built before it, so a partial list may still show.
            e.printStackTrace();
        }
        return themes;
    }

    @Override
    protected void onPostExecute(List themes) {
        view.onlineThemes.clear();
        view.onlineThemes.addAll(themes);
        view.resetAdapter();
        LockerOnlineView.isLoading = false;
        if (view.progressDialog != null && view.progressDialog.isShowing()) {
            view.progressDialog.dismiss();
        }
    }

    @Override
    protected void onCancelled() {
        LockerOnlineView.isLoading = false;
    }
}
