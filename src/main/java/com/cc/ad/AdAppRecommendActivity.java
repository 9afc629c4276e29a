/*
 * Screen that lists recommended apps and ad rows in picksList, with a header container for a
 * separate ad view. onCreate loads picks from the server config, falling back to a bundled raw
 * file, and rebuilds items through refreshPicks, which drops apps that already have a launcher
 * activity. When localPicks is empty, it shows a loading ViewSwitcher instead of the list and
 * posts message 101 to picksHandler after 5 s. Only in the main process does it take cached ads
 * from FbAdManager and AdCache, insert them at the top of items, register ad receivers and log
 * analytics. A TopItemRefreshThread starts on window attach or focus gain and stops on focus loss,
 * detach or destroy; the loading flag guards it.
 */
package com.cc.ad;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.analytics.agent.AnalyticsTracker;
import com.cc.http.AsyncHttpHelper;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.ProcessUtils;
import com.cc.launcher.util.StatusBarTintHelper;
import com.duapps.ad.d.b;
import com.zz.batmobi.Config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdAppRecommendActivity extends Activity {

    protected LayoutInflater inflater;

    /**
     * 存储item的List
     */
    ArrayList items = new ArrayList();

    RecommendAdapter picksAdapter;
    ListView picksList;

    //fb第一条广告（是顶部的第一条）的相关view
    FbPicksFirstView fbFirstView;

    //fb顶部的那一条广告的holder
    private LinearLayout fbContainer;

    RecommendHandler picksHandler;
    private Thread loadThread;
    int pickIndex;

    //标识加载线程是否在运行
    boolean loading;

    //加载配置文件里的精彩推荐
    private ArrayList configPicks = new ArrayList();

    //FB精彩推荐
    ArrayList fbPicks = new ArrayList();

    //插入到列表顶部的FB广告
    private ArrayList topFbPicks = new ArrayList();

    /**
     * onCreate checks this list's size to decide whether to show the loading switcher.
     */
    ArrayList localPicks = new ArrayList();

    //精彩推荐中广告数据源
    ArrayList batAdPicks = new ArrayList();
    private int screenWidth;
    private int screenHeight;

    //自定义更新view的广播
    BroadcastReceiver updateReceiver = new AdAppUpdateReceiver(this);

    //picksList的父容器，用于添加ViewSwitcher
    private ViewGroup container;

    b batAdLoader;

    ViewSwitcher switcher;
    boolean showingSwitcher;
    com.facebook.ads.ag fbAd;
    com.facebook.ads.ag firstFbAd;
    String lastConfig;
    private ActionBar actionBar;

    //标识是否是主进程，设计只有主进程才会加载广告
    private boolean isMainProcess;
    BroadcastReceiver fbReceiver;

    private ProgressBar progressBar;
    private LinearLayout networkCheckParent;
    private TextView retryText;

    /**
     * Called from both onAttachedToWindow and onWindowFocusChanged; the flag turns the second call
     * into a no-op, so only one thread is started per loading cycle.
     */
    private void startLoading() {
        if (!loading) {
            loadThread = new TopItemRefreshThread(this);
            loadThread.start();
            loading = true;
        }
    }

    public static final void launch(Context context) {
        Intent intent = new Intent(context, AdAppRecommendActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开应用商店，并请求跟踪地址
     */
    public static void openAppStore(Context context, String packageUrl, String trackUrl) {
        if (packageUrl.contains("play.google.com") || packageUrl.startsWith("market://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(packageUrl));
            // When the store app has a launch intent, the view intent is pinned to it; otherwise
            // any app that handles the URI may open it.
            if (context.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
                intent.setPackage("com.android.vending");
            } else intent.setPackage(null);

            tryStartActivity(context, intent);

            // The tracking request is sent only after the store is opened; a null or empty
            // trackUrl skips it.
            if (trackUrl == null || "".equals(trackUrl)) {
                return;
            }

            try {
                // This queues a GET with one retry; an unparsable trackUrl throws
                // MalformedURLException, an IOException, which is caught below.
                AsyncHttpHelper.execute(context,trackUrl);
                
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载配置文件的精彩推荐
     * URL服务器端配置项目
     */
    private static void loadPicks(Context context, ArrayList picks, HashMap map) throws JSONException {
        // The server config is preferred; both an exception and a null result fall back to the
        // bundled raw resource. If both are null, picks is left unchanged. Text that is not valid
        // JSON throws JSONException to the caller.
        String configRaw = null;
        //服务器端的配置项目
        try {
            configRaw = AppPicksConfigService.getConfig();
        } catch (Exception e) {
            configRaw = readConfigRaw(context);
        }

        if(configRaw == null) {
            configRaw = readConfigRaw(context);
        }

        if (configRaw != null) {
            JSONObject obj = new JSONObject(configRaw);
            if (obj != null) {
                parsePicks(context, picks, obj, map);
                return;
            }
        }
    }

    /**
     * The config must hold a "picks" array, or getJSONArray throws. Missing string fields become
     * "" through optString. An installed package is skipped before its other fields are read. If
     * map has the configured market_url as a key, the mapped value replaces it: market_url "u1"
     * with map {"u1"→"u2"} gives marketUrl "u2". is_icon_changed equal to 1 gives true; any other
     * value or a missing field gives false.
     */
    private static void parsePicks(Context context, ArrayList picks,
                                   JSONObject obj, HashMap map) throws JSONException {
        //解析json中的数据到配置项目，已安装的排除
        JSONArray featureArray = obj.getJSONArray("picks");
        for(int i = 0; i < featureArray.length(); i++) {
            JSONObject jsonObject = featureArray.getJSONObject(i);
            AppPickInfo info = new AppPickInfo();
            info.packageName = jsonObject.optString("pkg_name");
            //判断应用是否已经安装
            if(AppListUtils.isAppInstalled(context, info.packageName)) continue;
            info.title = jsonObject.optString("title");
            info.summary = jsonObject.optString("summary");
            info.category = AppPicksConfigService.getCategory(info.packageName);
            info.iconUrl = jsonObject.optString("icon");
            info.defaultIconUrl = jsonObject.optString("icon_default");
            //market URL
            info.marketUrl = jsonObject.optString("market_url");
            if(map != null && map.containsKey(info.marketUrl)) {
                info.marketUrl = (String)map.get(info.marketUrl);
            }
            info.iconChanged = jsonObject.optInt("is_icon_changed") == 1;
            picks.add(info);
        }

    }

    /**
     * Removes the rows added by the previous call before building new ones, so repeated calls
     * replace the top rows instead of stacking them. At most 5 rows are built, each from a fresh
     * c() call and marked sourceType 3, then inserted in order at the head of items.
     */
    void addTopFbAds(com.facebook.ads.ag fbAds) {
        items.removeAll(topFbPicks);
        topFbPicks.clear();
        int count = fbAds.b();
        for(int i = 0; i < count && i < 5; i ++) {
            com.facebook.ads.q nativeAd = fbAds.c();
            AppPickInfo item = new AppPickInfo();
            item.title = nativeAd.h();
            item.summary = nativeAd.j();
            item.iconUrl = nativeAd.e().a();
            item.fbAd = nativeAd;
            item.sourceType = 3;
            topFbPicks.add(item);
        }

        if(items != null) {
            items.addAll(0, topFbPicks);
        }
    }

    /**
     * The first attempt uses the context as given. Any exception, such as starting from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK, triggers one retry with that flag. An
     * ActivityNotFoundException from the retry returns false, and other exceptions from the retry
     * propagate. openAppStore ignores the result.
     */
    private static boolean tryStartActivity(Context context, Intent intent) {
        try {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 从本地文件加载配置文件
     */
    private static String readConfigRaw(Context context) {
        // Reads the resource in a single read into a buffer sized by available(), decodes it with
        // the platform charset and trims it. The result is null when nothing was read or an
        // IOException occurred. The finally block closes the stream on every path.
        InputStream is = context.getResources().openRawResource(
                R.raw.app_picks_config);
        String configRaw = null;
        try {
            int count = is.available();
            byte[] buffer = new byte[count];
            int readCount = is.read(buffer);
            if (readCount > 0) {
                configRaw = new String(buffer, 0, readCount).trim();
            }
        } catch (IOException e) {
        } finally {
            try {
                is.close();
            } catch (IOException e2) {
            }
        }
        return configRaw;
    }

    /**
     * 停止线程
     */
    private void stopLoading() {
        // interrupt only signals the thread; loading is cleared at once, so a later startLoading
        // can create a new thread even while the old one is still finishing.
        if (loading) {
            if (loadThread != null && loadThread.isAlive()) {
                //停止线程
                loadThread.interrupt();
            }
            loading = false;
        }
    }


    /**
     * Unlike addTopFbAds, these rows (sourceType 4) go only into fbPicks and the header view,
     * never into items. The header view is attached to fbContainer only once, which the getParent
     * check ensures.
     */
    void addFbAds(com.facebook.ads.ag fbAds) {
        fbPicks.clear();
        //获取几条广告
        int count = fbAds.b();
        //循环取出 放到item中
        for(int i = 0; i < count && i < 5; i ++) {
            com.facebook.ads.q nativeAd = fbAds.c();
            AppPickInfo item = new AppPickInfo();
            item.title = nativeAd.h();
            item.summary = nativeAd.j();
            item.iconUrl = nativeAd.e().a();
            //记录fbAd
            item.fbAd = nativeAd;
            //记录位置
            item.sourceType = 4;
            fbPicks.add(item);
        }

        //更新header中的FB广告view
        fbFirstView.updatePicks(fbPicks);

        if(fbFirstView.getParent()==null)
        fbContainer.addView(fbFirstView);

    }

    /**
     * Rebuilds items from scratch: localPicks first, then a fresh load of config picks with an
     * empty URL map. It then drops entries whose package has a launcher activity. The inner loop
     * removes only the first match for each activity before breaking, so one launcher activity
     * removes at most one row.
     */
    final void refreshPicks() {

        if(items != null) items.clear();
        items.addAll(localPicks);

        try {
            loadPicks(AdAppRecommendActivity.this, items, new HashMap());
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //去掉精彩推荐中已安装的项目
        Intent queryIntent = new Intent(Intent.ACTION_MAIN);
        queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List availableActivities = getPackageManager().queryIntentActivities(queryIntent,0);

        Iterator it = availableActivities.iterator();
        while (it.hasNext()) {
            ResolveInfo ri = (ResolveInfo) it.next();
            String packageName = ri.activityInfo.packageName;
            if(packageName == null) continue;
            for(int i =0; i < items.size(); i++) {
                if(packageName.equals(((AppPickInfo)items.get(i)).packageName)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * 隐藏加载时的ViewSwitcher，显示列表
     */
    void hideSwitcher() {
        // Detaches the switcher from its parent as well as hiding it, so a later layout pass
        // cannot show it again. Calling this when no switcher was created only shows the list.
        showingSwitcher = false;
        if (switcher != null) {
            switcher.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) switcher.getParent();
            if (parent != null) {
                parent.removeView(switcher);
            }
        }
        picksList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        // Calling startLoading again on focus gain does nothing while this thread is marked as
        // loading.
        startLoading();
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_picks_showall);

        //创建View的工具类
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        picksList = (ListView) findViewById(R.id.picks_list);
        //包含picksList父view的ViewGroup
        container = (ViewGroup) picksList.getParent();

        picksHandler = new RecommendHandler(this);

        // The same receiver is registered under two filters; the single unregisterReceiver in
        // onDestroy removes both registrations.
        registerReceiver(
                updateReceiver,
                new IntentFilter("com.cc.launcher.ACTION_UPDATE_APP_PICKS"));
        registerReceiver(
                updateReceiver,
                new IntentFilter("com.cc.launcher_FB_UPDATE_TOP_ITEM_ACTION"));
       AppPicksConfigService.startUpdate(this, false);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        try {
            //加载配置文件的精彩推荐
           loadPicks(this.getApplicationContext(), configPicks, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        items = new ArrayList();
        Config.loadAds(new BatAdLoadListener(this),this);
        //自定义的AppPickInfo将配置项目加载到items中
        refreshPicks();

         picksAdapter = new RecommendAdapter(this,this);
        // fbPicks is still empty here, so the view starts with size 0; addFbAds later refreshes it
        // through updatePicks.
        fbFirstView = new FbPicksFirstView(this.getApplicationContext(), fbPicks, this.fbPicks.size(), screenWidth ,screenHeight);
        //第一条广告的holder  设置了listview的header
        fbContainer = new LinearLayout(this.getApplicationContext());
        // The header is added before setAdapter, which older ListView versions require.
        picksList.addHeaderView(fbContainer);

        picksList.setAdapter(picksAdapter);

        //如果已安装的精彩推荐数据为0，显示加载中的ViewSwitcher
        if(localPicks.size() == 0){
            showingSwitcher = true; //showingSwitcher容器中显示ViewSwitcher
            //包含一个半圆和一个文字
            switcher = (ViewSwitcher) LayoutInflater.from(AdAppRecommendActivity.this).inflate(R.layout.ad_app_pick_view_switch, null);
            progressBar = (ProgressBar) switcher.findViewById(R.id.network_progress);
            networkCheckParent = (LinearLayout) switcher.findViewById(R.id.network_check_parent);
            retryText = (TextView) networkCheckParent.findViewById(R.id.retry_textview);
            retryText.setOnClickListener(new RefreshClickListener(this));

            container.addView(switcher);
            picksList.setVisibility(View.GONE);
            //5秒后发出更新view的消息
            picksHandler.sendEmptyMessageDelayed(101, 5000);
        }

        String currentRunningProcess = ProcessUtils.getProcessName(this,android.os.Process.myPid());
        // The process name equals the package name only in the app's default process, so ads are
        // loaded only there.
        if(this.getPackageName().equals(currentRunningProcess)){
            isMainProcess = true;
             firstFbAd = FbAdManager.getInstance(this).getAppPickAd();
            if(firstFbAd!=null){
                addTopFbAds(firstFbAd);
            }

             fbAd = FbAdManager.getInstance(this).getTopPickAd();
            final HashMap typeMap = new HashMap();
            if(fbAd != null){
                addFbAds(fbAd);
                typeMap.put("type", "has_fb_ad");
            }else {
                //没fb缓存 设置其他值
                typeMap.put("type", "no_fbad");
            }
            AnalyticsTracker.onEvent(this, "apppicks_enter_ad_para",typeMap);
            //设置广播接收器
            fbReceiver = new FbAdBroadcastReceiver(this);
            try{
                registerReceiver(
                        fbReceiver, new IntentFilter("com.cc.launcher.FB_AD_PICK_ACTION"));
                registerReceiver(
                        fbReceiver, new IntentFilter("com.cc.launcher.FB_TOP_AD_PICK_ACTION"));
            }catch(Exception e){}
            // Cached ads are appended to batAdPicks. If the cache returns none, the loader gets a
            // DuAdListener and is triggered. Otherwise these rows go to index 0, above the rows
            // added by addTopFbAds just before.
            batAdLoader = AdCache.getInstance(this).getAdLoader();
            AdCache.getInstance(this).appendCachedAds(batAdPicks);

            //如果缓存为0个广告
            final HashMap batParams = new HashMap();
            if(batAdPicks.size() == 0){
                batAdLoader.a(new DuAdListener(this));
                //不缓存就去加载
                batAdLoader.a();
                batParams.put("type", "no_batad");
            }else{
                items.addAll(0,batAdPicks);
                if(picksAdapter!=null)picksAdapter.notifyDataSetChanged();
                batParams.put("type", "has_batad");
            }
            AnalyticsTracker.onEvent(this, "apppicks_enter_ad_para ",batParams);
        }else{
            isMainProcess = false;
        }
        // Runs in every process, so a non-main process still shows the list built by refreshPicks.
        picksAdapter.notifyDataSetChanged();


        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            LauncherSetting.applyWindowStyle(getWindow(),getResources());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        StatusBarTintHelper.applyTint(this, getResources().getColor(R.color.setting_category_text_color));
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }

        // The unregister call is wrapped in try because the registration is also wrapped in try
        // and may not have taken effect.
        if(fbReceiver != null) {
            try{
                unregisterReceiver(fbReceiver);
            }catch(Exception e){}
        }
        if(batAdLoader != null) {
            //将监听设置为null
            batAdLoader.a(null);
        }
        // Also stops the thread here in case the window was not detached before destroy.
        stopLoading();
    }

    @Override
    public void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            // The home/up button acts exactly like Back.
            case android.R.id.home:
                AdAppRecommendActivity.this.onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //打开activity hasFocus为ture
        if(hasFocus) {
            // Because focus loss stops the thread, covering the screen with a dialog or leaving it
            // ends loading, and regaining focus starts a new thread.
            startLoading();
        } else {
            stopLoading();
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
