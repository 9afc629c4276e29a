/*
 * Loads the picks, takes up to three of them as top items, and hands both lists to PicksAdapter.
 * One receiver gets two broadcasts: the config-update action, and the top-item action that the
 * ticker sends every five seconds. The ticker runs only between onResume and onPause, so pages
 * don't turn while the screen is hidden. onCreate also asks the config service for a fresh config,
 * and its arrival is announced by the update action.
 */
package com.cc.itopwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.cc.ad.AdAppRecommendActivity;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.cc.launcher.util.AppListUtils;
import com.welrovan.themestore.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * All app picks of the picks config whose apps are not installed: the first row turns through the
 * top picks every 5 s, the other rows list every pick; a tap opens the pick's store page.
 */
public final class PicksShowAllActivity extends Activity {
    /** Extra: where the list was opened from (101 logs the taps as the iTop Play's). */
    public static final String EXTRA_FROM_TYPE = "from_type";
    /**
     * At most this many picks go into the first row.
     */
    private static final int TOP_COUNT = 3;
    private static final long TOP_ITEM_MILLIS = 5000;

    LayoutInflater inflater;
    List pickItems = new ArrayList();
    List topItems = new ArrayList();
    int topIndex, topViewWidth, topViewHeight, fromType;
    PicksFirstView firstView;
    PicksAdapter adapter;
    private final PicksUpdateReceiver receiver = new PicksUpdateReceiver(this);
    private final Handler handler = new Handler();
    /**
     * Reposts itself, so once started it runs every TOP_ITEM_MILLIS until onPause removes it.
     */
    private final Runnable topItemTicker = new Runnable() {
        @Override
        public void run() {
            // setPackage keeps this broadcast inside the app.
            sendBroadcast(new Intent("com.cc.launcher.ACTION_UPDATE_PICKS_TOP_ITEM").setPackage(getPackageName()));
            handler.postDelayed(this, TOP_ITEM_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picks_showall);
        fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, 0);
        topViewWidth = getResources().getDisplayMetrics().widthPixels;
        topViewHeight = getResources().getDisplayMetrics().heightPixels;
        adapter = new PicksAdapter(this, this);
        loadData();
        ((ListView) findViewById(R.id.picks_list)).setAdapter(adapter);
        IntentFilter filter = new IntentFilter(AppPicksConfigService.ACTION_UPDATE_APP_PICKS);
        filter.addAction("com.cc.launcher.ACTION_UPDATE_PICKS_TOP_ITEM");
        registerReceiver(receiver, filter);
        AppPicksConfigService.startUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page turn comes five seconds after resuming, not at once.
        handler.postDelayed(topItemTicker, TOP_ITEM_MILLIS);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(topItemTicker);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** Row 0 shows the top picks, so the list holds a place for it before the picks. */
    void loadData() {
        List picks = loadPicks(this);
        // Both lists are copies, so changing one doesn't touch the other. With 5 picks topItems
        // gets the first 3; with 2 picks it gets both.
        topItems = new ArrayList(picks.subList(0, Math.min(TOP_COUNT, picks.size())));
        pickItems = new ArrayList(picks);
        if (!topItems.isEmpty()) {
            // The null entry holds the place of row 0. With no top items there is no first row and
            // no placeholder, so 5 picks give a 6-entry list and 0 picks give an empty one.
            pickItems.add(0, null);
        }
    }

    /** The picks of the last fetched config, else of the bundled one; installed apps left out. */
    static ArrayList loadPicks(Context context) {
        ArrayList picks = new ArrayList();
        try {
            // A fetched config wins. Without one, the bundled raw file is read whole, because the
            // \A delimiter matches only at the start of the input.
            String config = AppPicksConfigService.getConfig();
            if (config == null) {
                InputStream in = context.getResources().openRawResource(R.raw.app_picks_config);
                config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                in.close();
            }
            // The config is a JSON object whose "picks" array lists the entries.
            JSONArray array = new JSONObject(config).getJSONArray("picks");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                PickItem pick = new PickItem();
                pick.packageName = json.optString("pkg_name");
                // Installed apps are dropped before any other field is read.
                if (AppListUtils.isAppInstalled(context, pick.packageName)) {
                    continue;
                }
                pick.itemId = pick.packageName;
                pick.title = json.optString("title");
                pick.summary = json.optString("summary");
                // The null default keeps a missing icon as null rather than empty text, which the
                // icon loaders test for.
                pick.iconUrl = json.optString("icon", null);
                pick.iconPath = AppPicksConfigService.iconPath(pick.packageName);
                // Any value other than 1, including a missing key read as 0, keeps the icon.
                pick.cacheIcon = json.optInt("is_icon_changed") != 1;
                pick.marketUrl = json.optString("market_url");
                // The icon goes first, then the default icon, and missing or empty keys are
                // skipped, so loaders can try the urls in order.
                for (String key : new String[]{"icon", "icon_default"}) {
                    if (json.optString(key).length() > 0) {
                        pick.imageUrls.add(json.optString(key));
                    }
                }
                picks.add(pick);
            }
        } catch (Exception e) {
        }
        // Any read or parse error ends the loop, but the picks read before it are kept, so a bad
        // entry in the middle shortens the list.
        return picks;
    }

    /** Drops the kept icons that the config marks as changed, so the new ones are fetched. */
    static void preparePicks(ArrayList picks) {
        for (Object item : picks) {
            PickItem pick = (PickItem) item;
            // Deleting the kept file makes the next load fetch the icon from its url.
            if (!pick.cacheIcon) {
                FileUtil.deleteFile(pick.iconPath);
            }
        }
    }

    /** Opens the pick's store page. */
    static void openItem(Context context, PickItem pick) {
        AdAppRecommendActivity.openAppStore(context, pick.marketUrl, null);
    }

    static void openPick(Context context, PickItem pick) {
        openItem(context, pick);
    }
}
