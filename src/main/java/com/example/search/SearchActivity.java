/*
 * Builds a home screen of reorderable cards (date, hot words, top sites, news and a daily sentence
 * with picture) with a search box that filters the installed apps as the user types and can send
 * the query to a chosen web search engine. onCreate reads the saved card order, init wires views,
 * adapters and animators, and initJson fills each card from a cached text file or, when a cache is
 * empty or stale, from HTTP requests whose callbacks get this activity. The currentMode field
 * (cards, app search, engine picker) drives setVisibieCardView, and clicks and back presses switch
 * between modes. A connectivity receiver reloads every source when the network returns, and
 * scrolling shows or hides the compact search bar.
 */
package com.example.search;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.search.adapter.HotWordAdapter;
import com.example.search.adapter.NewsAdapter;
import com.example.search.adapter.SearchResultAdapter;
import com.example.search.adapter.TopSitesAdapter;
import com.example.search.model.AppInfo;
import com.example.search.model.HotWordInfo;
import com.example.search.model.OneWord;
import com.example.search.utils.AppUtils;
import com.example.search.utils.FullyGridLayoutManager;
import com.example.search.utils.HttpRequester;
import com.example.search.utils.JsonParser;
import com.example.search.view.AppCallback;
import com.example.search.view.HomeScrollView;
import com.example.search.view.RippleView;
import com.example.search.view.ScrollListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * The activity is its own listener for permission results, text edits of top_content, clicks,
 * scroll offsets from HomeScrollView and ripple completion, so these callbacks all share the
 * fields below.
 */
public class SearchActivity extends Activity implements
        ActivityCompat.OnRequestPermissionsResultCallback, TextWatcher,
        View.OnClickListener, ScrollListener, AppCallback {
    /**
     * Holds whichever preferences file was assigned last: "card" in onCreate, then "engine_style"
     * from setEngineStyle and from search clicks. Later reads such as downTime in loadOneWord
     * therefore go to the engine_style file.
     */
    SharedPreferences sp;
    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Request code for the CardManager activity; onActivityResult matches it to take back the
     * edited card order.
     */
    private static final int REQUESTCODE = 1;
    private boolean DEG = false;
    private RippleView ripple_viewgroup;
    private View helper_view, mSearchEngine;
    private TextView current_date, monthAndWeek, tv_card_manager;
    TextView tv_sentense;
    private LinearLayout mDateLayout;
    /**
     * Card order entries, each a card index such as "2" or an index with a flag such as "2|GONE",
     * parsed by resetLayout.
     */
    private ArrayList list = new ArrayList();
    private HomeScrollView mContainLayout;
    LinearLayout mHotWordLayout, mNewsLayout;
    private LinearLayout search_result, viewRoot, mSearchLayout, mTopLayout;
    private RecyclerView search_result_list, mNewsView;
    Context mContext = this;
    ImageView mNewsLoading, search_style,top_search_style;
    private EditText top_content, searchContent;
    private ImageView iv_search, top_search;
    CheckBox cb_open_notify;
    private ImageButton mHotWordRefresh;
    private RadioGroup radiogroup;
    private boolean mDown = false;
    /**
     * Scroll thresholds from initHeight: offsets up to mHeight hide the compact search bar, and
     * offsets above it show the bar.
     */
    private int mHeight, mTopHeight;
    private static final String CMNLAUNCHER = "com.cmnlauncher";
    private RecyclerView mHotWordRecyclerView;
    private HotWordAdapter mHotWordAdapter;
    /**
     * Set just before the connectivity receiver is registered, so that the receiver ignores the
     * first broadcast it gets.
     */
    boolean mStarting = false;
    /**
     * Number of hot words shown per batch; upDateHotWords always fills exactly this many slots,
     * wrapping round the list.
     */
    private static final int HOTWORD_NUM = 8;
    /**
     * Refilled in place by upDateHotWords, never reassigned, because this is the list handed to
     * HotWordAdapter.
     */
    List mHotWordshow = new ArrayList();// 展示信息列表
    List mHotWords = new ArrayList(); // 热词信息列表
    List mTopSitesInfos = new ArrayList();
    List mNewsInfos = new ArrayList();
    private NetworkChangeReceiver mNetWorkReceiver = null;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Card views in a fixed order (open, hot words, top sites, news, bottom); the number in each
     * order entry indexes into this list.
     */
    private ArrayList cardSet = new ArrayList();
    private boolean mShowSearch = false;
    /**
     * One of CARD_MODE, SEARCH_ENGINE_MODE or SEARCH_MODE, starting in card mode;
     * setVisibieCardView reads it.
     */
    private int currentMode = 1;
    DataSource mCallBack;
    /**
     * Replaced in init by the Application's data when it implements DataSource; otherwise it stays
     * empty and the app search finds nothing.
     */
    private ArrayList allApps = new ArrayList();
    /**
     * Splits on runs of whitespace; inside the brackets the pipe is a literal character, so
     * "my|app" also splits into "my" and "app".
     */
    private static final Pattern SPLIT_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    /**
     * Index in mHotWords where the next batch starts; upDateHotWords advances it, and it is saved
     * as count_hotwords in onStop.
     */
    private int countHotWords;
    private RecyclerView mTopSitesView;
    TopSitesAdapter mTopSitesAdapter;
    NewsAdapter mNewsAdapter;
    /**
     * Request parameters sent with the hot word and news requests; init stores the lower-cased
     * locale country under "country".
     */
    Bundle mBundle;
    LinearLayout mTopSitesLayout;
    ImageView iv_picture;

    /**
     * True only when thisDate equals today's date in yyyy-MM-dd form in the default time zone, so
     * any saved day other than today forces a new sentence download.
     */
    private boolean checkDownTime(String thisDate) {

        long dt = System.currentTimeMillis();
        Date ddt = new Date(dt);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (sdf.format(ddt).equals(thisDate)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the news spinner and starts its endless rotation before the request, so the user sees
     * loading until NewsRefreshCallback handles the result.
     */
    private void downlaodNews() {
        try {
            mNewsLoading.setVisibility(View.VISIBLE);
            mNewsAnimator.start();
            HttpRequester.request(this,
                    new NewsRefreshCallback(this),
                    "http://203.0.113.10:8002/news/news.php",
                    mBundle);
        } catch (IOException e) {
            // As after a failed request: the saved news show, else the section hides.
            new NewsRefreshCallback(this).onResult(null);
            e.printStackTrace();
        }
    }

    ObjectAnimator mNewsAnimator;
    private ObjectAnimator mHotWordAiAnimator;

    /**
     * Call order matters: mBundle and both animators must exist before initJson, because
     * loadHotWords reads the country, upDateHotWords starts mHotWordAiAnimator and downlaodNews
     * starts mNewsAnimator.
     */
    private void init() {
        AppUtils.setStatusBar(this, ContextCompat.getColor(this, R.color.statusBarColor));

        ripple_viewgroup = (RippleView) findViewById(R.id.ripple_viewgroup);
        ripple_viewgroup.setCallback(this);

        helper_view = findViewById(R.id.helper_view);
        helper_view.setOnClickListener(this);

        monthAndWeek = (TextView) findViewById(R.id.month_and_week);
        current_date = (TextView) findViewById(R.id.current_date);

        mDateLayout = (LinearLayout) findViewById(R.id.date_layout);
        mDateLayout.setOnClickListener(new DateClickListener(this));
        setDate();

        mContainLayout = (HomeScrollView) findViewById(R.id.contain_layout);
        mContainLayout.setScrollListener(this);

        search_result = (LinearLayout) findViewById(R.id.search_result);
        search_result_list = (RecyclerView) findViewById(R.id.search_result_list);

        mTopLayout = (LinearLayout) findViewById(R.id.top_layout);
        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);

        tv_sentense = (TextView) findViewById(R.id.tv_sentense);
        tv_card_manager = (TextView) findViewById(R.id.tv_card_manager);
        tv_card_manager.setOnClickListener(this);
        viewRoot = (LinearLayout) findViewById(R.id.view_root);

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.search_icon_layout);
        // Under the com.cmnlauncher package name the search icon row is hidden.
        if( getPackageName().equals("com.cmnlauncher") ){
            layout.setVisibility( View.GONE);
        }

        search_style = (ImageView)findViewById(R.id.search_style);
        top_search_style = (ImageView)findViewById(R.id.top_search_style);
        search_style.setOnClickListener(this);
        top_search_style.setOnClickListener(this);

        top_content = (EditText) findViewById(R.id.top_content);
        top_content.addTextChangedListener(this);
        top_content.setOnClickListener(this);
        bottom_content = findViewById(R.id.bottom_content);
        top_search = (ImageView) findViewById(R.id.top_search);
        top_search.setOnClickListener(this);

        mSearchEngine = findViewById(R.id.search_engine);
        radiogroup = (RadioGroup) mSearchEngine.findViewById(R.id.radiogroup);
        cb_open_notify = (CheckBox) findViewById(R.id.cb_open_notify);
        if (PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getBoolean(PREF_COMMON_ENABLE_NOTIFICATION, false)){
            cb_open_notify.setChecked(true);
        }
        else {
            cb_open_notify.setChecked(false);
        }

        // This second check runs last, so the checkbox ends up showing
        // pref_enable_notification_toolbar whatever the first preference held.
        if (PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("pref_enable_notification_toolbar", false)){
            cb_open_notify.setChecked(true);
        }
        else {
            cb_open_notify.setChecked(false);
        }

        cb_open_notify.setOnClickListener(new NotifySwitchListener(this));

        radiogroup.setOnCheckedChangeListener(new SearchEngineListener(this));
        // Also assigns sp to the engine_style preferences, which loadOneWord later reads through
        // initJson.
        setEngineStyle();
        searchContent = (EditText) findViewById(R.id.search_content);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        searchContent.setOnClickListener(this);

        mTopSitesLayout = (LinearLayout) findViewById(R.id.top_sites_layout);

        mTopSitesView = (RecyclerView) findViewById(R.id.top_sites_list);
        // Nested scrolling is turned off on each inner list so that the outer HomeScrollView alone
        // scrolls and reports offsets to onScrollChanged.
        mTopSitesView.setLayoutManager( new FullyGridLayoutManager(this, 5));
        mTopSitesView.setNestedScrollingEnabled(false);
        mTopSitesAdapter = new TopSitesAdapter( this, mTopSitesInfos);
        mTopSitesView.setAdapter( mTopSitesAdapter);
        mTopSitesAdapter.setOnItemClickLitener( new TopSiteClickHandler(this));

        mNewsLayout = (LinearLayout) findViewById(R.id.news_layout);
        mNewsLoading = (ImageView)findViewById(R.id.news_loading);
        mNewsView = (RecyclerView) findViewById(R.id.news_list);
        mNewsView.setLayoutManager( new FullyGridLayoutManager(this, 1));
        mNewsView.setNestedScrollingEnabled(false);
        mNewsAdapter = new NewsAdapter(this, mNewsInfos);
        mNewsView.setAdapter( mNewsAdapter);
        mNewsAdapter.setOnItemClickLitener( new NewsClickHandler(this));

        mHotWordLayout = (LinearLayout) findViewById(R.id.hot_word_layout);
        ((FrameLayout)findViewById(R.id.hot_word_refresh_layout)).setOnClickListener(this);
        mHotWordRefresh = (ImageButton) findViewById(R.id.hot_word_refresh);
        mHotWordRecyclerView = (RecyclerView) findViewById(R.id.hot_word_list);
        mHotWordRecyclerView.setNestedScrollingEnabled(false);
        mHotWordRecyclerView.setLayoutManager( new FullyGridLayoutManager(this, 2));
        mHotWordAdapter = new HotWordAdapter(this, mHotWordshow);
        mHotWordRecyclerView.setAdapter( mHotWordAdapter);
        mHotWordAdapter.setOnItemClickLitener( new HotWordClickHandler(this));

        // Set before registerReceiver so the receiver's first onReceive skips reloading; init
        // already loads everything through initJson.
        mStarting = true;
        mNetWorkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Unregistered in onDestroy; the receiver's network reloads run only while it stays
        // registered.
        registerReceiver(mNetWorkReceiver, filter);

        mBundle = new Bundle();
        String country = getResources().getConfiguration().locale.getCountry();
        mBundle.putString("country", country.toLowerCase());
        countHotWords = getResources().getInteger(R.integer.count);
        // The count resource is only the default; a start index saved by onStop overrides it, so
        // the hot word batches continue where the last session left off.
        countHotWords = PreferenceManager.getDefaultSharedPreferences(this)
				.getInt("count_hotwords", countHotWords);
        // One 400 ms turn of the refresh icon each time upDateHotWords shows a new batch.
        mHotWordAiAnimator = ObjectAnimator.ofFloat(mHotWordRefresh, "rotation", 0f, 360f).setDuration(400);

        // Spins 500 ms per turn forever with a linear interpolator, so the speed stays even until
        // something stops it.
        mNewsAnimator = ObjectAnimator.ofFloat( mNewsLoading, "rotation", 0f, 360f);
        mNewsAnimator.setDuration( 500);
        mNewsAnimator.setRepeatCount( ValueAnimator.INFINITE);
        mNewsAnimator.setInterpolator(new LinearInterpolator());

        // On API 23 and later, data loading waits for both storage permissions because the caches
        // are files; when a request is made, initJson runs later from onRequestPermissionsResult.
        // Older versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!hasPermission()) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_EXTERNAL_STORAGE);
            }
            else initJson();
        }
        else initJson();

        initHeight();

        // Any earlier contents are cleared, then allApps is replaced by the list from the
        // Application.
        if( getApplication() instanceof DataSource){
            if(!allApps.isEmpty())
                allApps.clear();
            mCallBack = (DataSource) getApplication();
            allApps = mCallBack.getData();
        }
    }

    /**
     * Measures both layouts without size limits. For example, a top layout of 300 px and a search
     * layout of 60 px give mTopHeight 300 and mHeight 240.
     */
    private void initHeight(){
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        mSearchLayout.measure(w, h);
        mTopLayout.measure( w, h);

        int searchHeight = mSearchLayout.getMeasuredHeight();
        mTopHeight = mTopLayout.getMeasuredHeight();

        mHeight = mTopHeight - searchHeight;
    }

    /**
     * 初始化Json数据
     */
    final void initJson(){
        loadOneWord(); // 句子有缓存
        loadHotWords(); // 热词有缓存
        loadTopSites(); // 站点信息有缓存
        // Unlike the three loads above, loadNews catches every exception and hides the news card
        // on failure.
        loadNews();
    }

    /**
     * 从网络刷新热词
     */
    final void loadHotWord(){
        // Always goes to the network with no cache check, unlike loadHotWords; the connectivity
        // receiver uses it to refresh after reconnecting.
        try{
            HttpRequester.request(this,
                    new HotWordRefreshCallback(this),
                    "http://203.0.113.10:8002/hotword/hotword.php",
                    mBundle);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 首先检测缓存是否为空以及是否过期，如果是则从网络加载
     */
    private void loadHotWords(){
        // Returns early when the locale has no country code, because the server requests send that
        // country; a null bundle does not stop the load.
        if (mBundle != null && TextUtils.isEmpty(mBundle.getString("country")))
                return;

        String HotWordString = AppUtils.readFile("HotWord.txt");
        // A missing or empty cache, or AppUtils.isHotWordsStale, triggers a download; otherwise
        // the cached JSON is parsed and a batch is shown at once.
        if (HotWordString == null || TextUtils.isEmpty(HotWordString)
                    || AppUtils.isHotWordsStale(this)){
            try{
                HttpRequester.request(this,
                        new HotWordCallback(this),
                        "http://203.0.113.10:8002/hotword/hotword.php",
                        mBundle);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            mHotWords = JsonParser.parseHotWords(HotWordString);
            upDateHotWords();
        }
    }

    private void loadNews(){
        if (mBundle != null && TextUtils.isEmpty(mBundle.getString("country")))
            return;

        try {
            String NewsString = AppUtils.readFile("News.txt");
            if (NewsString == null || TextUtils.isEmpty(NewsString)
                    || AppUtils.isNewsStale(this)){
                downlaodNews();
            }else{
                // The parsed list replaces the field and is passed to the adapter through setData,
                // so the adapter and the field point to the same new list.
                mNewsInfos.clear();
                mNewsInfos = JsonParser.parseNews(NewsString,
                        mBundle.getString("country"));
                mNewsAdapter.setData(mNewsInfos);
                mNewsAdapter.notifyDataSetChanged();
            }
        } catch ( Exception e) {
            // Any failure, including a parse error, ends here: upDateNewsLayout posts NewsHider to
            // the UI thread.
            upDateNewsLayout();
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存数据
     */
    private void loadOneWord(){
        // The default for a missing downTime is a fixed old day, so checkDownTime fails and the
        // sentence is downloaded.
        String date = sp.getString("downTime", "2017-01-01");
        String s = AppUtils.readFile("OneWord.txt");

        // The cache is used only if it was downloaded today and the file is not empty; otherwise
        // the stale text s goes to SentenceCallback along with the request.
        if (checkDownTime(date) && !TextUtils.isEmpty(s)){
            OneWord oneWord = JsonParser.parseOneWord(s);
            tv_sentense.setText(oneWord.getSentence());
            // Picasso shows the default picture while loading and on error, and fit scales the
            // image to the size of iv_picture.
            com.squareup.picasso.Picasso.with(this)
                    .load(oneWord.getImageUrl())
                    .placeholder(DrawableIds.default_picture)
                    .fit()
                    .error(DrawableIds.default_picture)
                    .into(iv_picture);
        }else{
            try{
                HttpRequester.request(this,
                        new SentenceCallback(this, s),
                        "http://203.0.113.10:8002/sentence/sentence.txt",
                        new Bundle());
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        // Saves the next batch start index and the current time under hotwords_time; commit writes
        // each edit at once, before the activity stops.
        int count = countHotWords;
        PreferenceManager.getDefaultSharedPreferences(this)
				.edit()
				.putInt("count_hotwords", count)
				.commit();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(
                new Date(System.currentTimeMillis()));
        PreferenceManager.getDefaultSharedPreferences(this)
				.edit()
				.putString("hotwords_time", time)
				.commit();
        super.onStop();
    }

    /**
     * Uses any non-empty cache with no staleness check; the card is made visible only on this
     * path, and the download path leaves the display to TopSitesCallback.
     */
    private void loadTopSites() {
        try {
            String TopSitesString = AppUtils.readFile("TopSites.txt");
            if (!TextUtils.isEmpty(TopSitesString)) {
                mTopSitesLayout.setVisibility(View.VISIBLE);
                mTopSitesInfos = JsonParser.parseTopSites(TopSitesString);
                mTopSitesAdapter.setData(mTopSitesInfos);
                mTopSitesAdapter.notifyDataSetChanged();
            }else{
                HttpRequester.request(this,
                        new TopSitesCallback(this),
                        "http://203.0.113.10:8002/hotsites/get_hotsites.php",
                        new Bundle());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the day and month from today's yyyy-MM-dd string: for example a month part "03" parses
     * to 3 and indexes "Mar", and the empty entry 0 keeps months 1 to 12 aligned. The day keeps
     * any leading zero, such as "07".
     */
    private void setDate() {
        long dt = System.currentTimeMillis();
        Date ddt = new Date(dt);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(ddt);
        String a[] = date.split("-");

        current_date.setText(a[2]);
        String[] months = new String[] { "", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
        String monthAndday = String.valueOf(months[Integer.parseInt(a[1])]) + "\n" + AppUtils.getWeekdayName();
        monthAndWeek.setText( monthAndday);
    }

    /**
     * A missing preference counts as google; any value other than the three known engines leaves
     * the radio group as it is.
     */
    private void setEngineStyle() {
        sp = getSharedPreferences("engine_style", Context.MODE_PRIVATE);
        if (sp.getString("engine_style", "google").equals("google")) {
            radiogroup.check(R.id.rb_google);
        } else if (sp.getString("engine_style", "google")
                .equals("bing")) {
            radiogroup.check(R.id.rb_bing);
        } else if (sp.getString("engine_style", "google")
                .equals("yahoo")) {
            radiogroup.check(R.id.rb_yahoo);
        }
    }

    public static final String PREF_COMMON_ENABLE_NOTIFICATION = "pref_set_notification";

    /**
     * 更换当前展示的热词信息
     */
    final void upDateHotWords(){
        // Worked example: 10 words and countHotWords 6 fill slots with indices 6 to 9, then 10 %
        // 10 = 0; the list is shuffled after that first wrap, so the last three slots take
        // shuffled indices 1 to 3, and countHotWords becomes 4. With fewer than 8 words, some
        // repeat. An empty list changes nothing and does not start the animation.
        int lastIndex = 0;
        if (mHotWords.size() > 0){
            mHotWordAiAnimator.start();
            mHotWordshow.clear();
            boolean shuffled = false;
            for( int i = 0; i < HOTWORD_NUM; i++) {
                if (countHotWords + i < mHotWords.size()) {
                    mHotWordshow.add((HotWordInfo) mHotWords.get(countHotWords + i));
                    lastIndex = countHotWords + i;
                }else{
                    mHotWordshow.add((HotWordInfo)mHotWords.get((countHotWords + i) % mHotWords.size()));
                    lastIndex = (countHotWords + i) % mHotWords.size();
                    if (shuffled == false){
                        Collections.shuffle(mHotWords);
                        shuffled = true;
                    }
                }
            }
            countHotWords = lastIndex + 1;
            mHotWordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新新闻界面
     */
    final void upDateNewsLayout(){
        // Runs through runOnUiThread so that network callbacks on other threads can call it.
        runOnUiThread( new NewsHider(this));
    }

    /**
     * Repeats every 4 × 60 × 60 × 1000 = 14,400,000 ms, with the first run after the same delay;
     * the task runs on the Timer's own thread, not the UI thread.
     */
    private void updateHotWordsByTime() {
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new HotWordTimerTask(this), 4 * 60 * 60 * 1000,
                4 * 60 * 60 * 1000);
    }

    /**
     * Same scheme as the hot word timer at one hour (3,600,000 ms) between runs.
     */
    private void updateNewsByTime(){
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new NewsTimerTask(this), 60 * 60 * 1000,
                60 * 60 * 1000);
    }

    /**
     * Each edit lower-cases the text, splits it into words and keeps apps whose label matches them
     * all, then builds a new four-column adapter for the results. Empty text skips filtering
     * (onTextChanged has already hidden the results), but the screen always switches to search
     * mode.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String filterString = s.toString();
        if (!TextUtils.isEmpty(filterString) && null != allApps) {
            filterString = filterString.toLowerCase();
            String[] words = SPLIT_PATTERN.split(filterString);

            ArrayList<AppInfo> filterResults = new ArrayList<AppInfo>();
            Iterator<AppInfo> i = allApps.iterator();
            while (i.hasNext()) {
                AppInfo appInfo = i.next();
                if (matches(appInfo, words)) {
                    filterResults.add(appInfo);
                }
            }

            if (filterResults.size() > 0) {
                search_result_list.setLayoutManager(new FullyGridLayoutManager(mContext, 4));
                search_result_list.setAdapter( new SearchResultAdapter( filterResults, mContext));
                search_result.setVisibility(View.VISIBLE);
            } else {
                search_result.setVisibility(View.GONE);
            }
        }

        currentMode = SEARCH_MODE;
        setVisibieCardView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            search_result.setVisibility(View.GONE);
        }
    }

    /**
     * Both storage permissions must be granted; either one missing returns false.
     */
    public boolean hasPermission() {
        int readPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        int writePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                // Only the first result is checked here, so hasPermission checks both again before
                // loading; on denial a toast is shown and the cards stay unloaded until a later
                // grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if ( hasPermission())
                        initJson();
                } else {
                    Toast.makeText(this, "Please allow permission for search!",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Each query word must be the prefix of some word in the lower-cased label, in any order. For
     * example, "ph ed" matches "Photo Editor" and "ph x" does not. An empty word, as from a
     * leading space, matches any label because every string starts with "".
     */
    protected boolean matches(AppInfo appInfo, String[] words) {
        boolean selected = false;
        boolean mathesAll = true;
        final String title = appInfo.label.toString();

        final String[] titleWords = SPLIT_PATTERN.split(title.toLowerCase());

        for (int i = 0; i < words.length; i++) {
            boolean found = false;
            for (int j = 0; j < titleWords.length; j++) {
                if (titleWords[j].startsWith(words[i])) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                mathesAll = false;
                break;
            }
        }

        if (mathesAll) {
            selected = true;
        }

        return selected;
    }

    private static final int SEARCH_ENGINE_MODE = 2;
    private static final int SEARCH_MODE = 3;
    /**
     * Value 1, the starting value of currentMode.
     */
    private static final int CARD_MODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE:
                // The card manager returns the edited order under "list"; it replaces the field so
                // that the next card manager launch starts from it, and the layout is rebuilt.
                if (resultCode == Activity.RESULT_OK) {
                    list = data.getStringArrayListExtra("list");
                    resetLayout(list);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Back leaves search, the engine picker or visible results for the card view instead of
        // closing the activity.
        if (currentMode == SEARCH_ENGINE_MODE || currentMode == SEARCH_MODE
                || search_result.getVisibility() == View.VISIBLE) {
            currentMode = CARD_MODE;
            setVisibieCardView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hot_word_refresh_layout) {
            com.c.a.b.b(mContext, "search_homepage_hwrefresh");
            upDateHotWords();

        } else if (id == R.id.search_content) {
            // Moves focus to the top field and toggles the soft keyboard before the view switches
            // to search mode.
            top_content.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
            currentMode = SEARCH_MODE;
            setVisibieCardView();
            com.c.a.b.b(mContext, "search_homepage_search");

        } else if (id == R.id.search_style || id == R.id.top_search_style) {
            currentMode = SEARCH_ENGINE_MODE;
            setVisibieCardView();
            setEngineStyle();

        } else if (id == R.id.top_search || id == R.id.iv_search) {
            // The query is URL-encoded with Uri.encode; empty text or an unknown engine opens
            // nothing, but the event call below still runs.
            sp = getSharedPreferences("engine_style",
                    Context.MODE_PRIVATE);
            if (!TextUtils.isEmpty(top_content.getText())) {
                String query = Uri.encode(top_content.getText().toString());
                String enginestyle = sp.getString("engine_style", "google");
                if (enginestyle != null && enginestyle.equals("google")) {
                    AppUtils.openUrl(this,
                            "http://www.google.com/search?q="
                                    + query);

                } else if (enginestyle != null && enginestyle.equals("bing")) {
                    AppUtils.openUrl(this, "http://bing.com/search?q="
                            + query);
                } else if (enginestyle != null && enginestyle.equals("yahoo")) {
                    AppUtils.openUrl(this, "https://search.yahoo.com/search?p="
                            + query);
                }
            }
            com.c.a.b.b(mContext, "search_homepage_SE");

        } else if (id == R.id.helper_view) {
            top_content.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
            currentMode = SEARCH_MODE;
            setVisibieCardView();
        }
    }

    /**
     * Runs when the ripple on the card area finishes; the current order is sent to CardManager,
     * and the reply comes back through onActivityResult with REQUESTCODE.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        Intent i = new Intent(this, CardManager.class);
        i.putStringArrayListExtra("list", list);
        startActivityForResult(i, REQUESTCODE);
        com.c.a.b.b(mContext, "search_homepage_cardmanage");
    }

    private View bottom_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // cardSet must be filled in this order before resetLayout, since order entries index it;
        // the bottom card must stay last, because resetLayout always appends the last element.
        View v_open = findViewById(R.id.card_open);
        View v_hotword = findViewById(R.id.hot_word_layout);
        View v_topsite = findViewById(R.id.top_sites_layout);
        View v_news = findViewById(R.id.news_layout);
        View v_bottom = findViewById(R.id.card_bottom);
        cardSet.add(v_open);
        cardSet.add(v_hotword);
        cardSet.add(v_topsite);
        cardSet.add(v_news);
        cardSet.add(v_bottom);

        sp = getSharedPreferences("card", Context.MODE_PRIVATE);
        // The defaults "0" to "3" show the open, hot word, top site and news cards in that order
        // the first time.
        String s1 = sp.getString("v1", "0");
        String s2 = sp.getString("v2", "1");
        String s3 = sp.getString("v3", "2");
        String s4 = sp.getString("v4", "3");

        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);

        init();
        resetLayout(list);
    }

    @Override
    protected void onDestroy() {
        // Null only if init never ran; unregistering pairs with the registration in init.
        if(mNetWorkReceiver != null) {
            unregisterReceiver(mNetWorkReceiver);
        }
        super.onDestroy();
    }

    /**
     * 网络变化的监听广播类
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * After the first broadcast, every change that leaves a connected network reloads all four
         * sources from the server, skipping the cache checks; mStarting is cleared after any
         * broadcast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mStarting){
                if (networkAvailable(context)){
                    loadOneWord();
                    loadHotWord();
                    loadTopSites();
                    downlaodNews();
                }
            }
            mStarting = false;
        }

        /**
         * True only when there is an active network whose state is CONNECTED; no active network
         * counts as offline.
         */
        private boolean networkAvailable(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if ((ni != null) && (ni.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Hiding happens only in card mode, and the top field's text is copied to searchContent so
        // that the large search box shows the same query.
        if (t <= mHeight) {
            if (mSearchLayout.getVisibility() != View.GONE && currentMode == CARD_MODE) {
                mShowSearch = false;
                mSearchLayout.setVisibility( View.GONE);
                searchContent.setText( top_content.getText());
            }
        } else if (t > mHeight && t <= mTopHeight) {
            if (mSearchLayout.getVisibility() != View.VISIBLE) {
                mShowSearch = true;
                mSearchLayout.setVisibility( View.VISIBLE);
            }
        } else if (mSearchLayout.getVisibility() != View.VISIBLE) {
                mShowSearch = true;
                mSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps child 0 of viewRoot and detaches the others, then appends each listed card, detaching
     * it from any current parent first, or removes it by matching tag when flagged "GONE". The
     * bottom card is always moved to the end. Entries must begin with an index from 0 to 3, or
     * parseInt throws.
     */
    public void resetLayout(ArrayList list) {
        if (DEG) {
            for (int i = 0; i < list.size(); i++) {
                Log.e(TAG, "_____________" + list.get(i) + "\n");
            }
        }
        for (int i = 1; i < viewRoot.getChildCount(); i++) {
            Object obj = viewRoot.getChildAt(i).getTag();
            Log.e(TAG, obj + "");
            viewRoot.removeViewAt(i);
        }
        for (int i = 0; i < list.size(); i++) {
            String strArr[] = ((String) list.get(i)).split("\\|");
            if (strArr.length > 1) {
                if (strArr[1].equals("GONE")) {
                    View view = (View) cardSet.get(Integer.parseInt(strArr[0]));
                    for (int j = 0; j < viewRoot.getChildCount(); j++) {
                        if (viewRoot.getChildAt(j).getTag() != null) {
                            if (view.getTag().equals(
                                    viewRoot.getChildAt(j).getTag())) {
                                viewRoot.removeViewAt(j);
                            }
                        }
                    }
                } else {
                    View view = (View) cardSet.get(Integer.parseInt(strArr[0]));
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    viewRoot.addView(view);
                }
            } else {
                View view = (View) cardSet.get(Integer.parseInt(strArr[0]));
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                viewRoot.addView(view);
            }
        }
        if (((View) cardSet.get(cardSet.size() - 1)).getParent() != null) {
            ((ViewGroup) ((View) cardSet.get(cardSet.size() - 1)).getParent()).removeView((View) cardSet.get(cardSet.size() - 1));
        }
        viewRoot.addView((View) cardSet.get(cardSet.size() - 1));
    }

    /**
     * Card mode sets the bar from mShowSearch, fades the content from 0 to 1 over 300 ms and
     * copies the query to searchContent. Search mode leaves search_result as afterTextChanged set
     * it, while engine mode hides it and shows the picker.
     */
    public void setVisibieCardView() {
        switch (currentMode) {
            case CARD_MODE:
                if ( mShowSearch) {
                    mSearchLayout.setVisibility( View.VISIBLE);
                }else{
                    mSearchLayout.setVisibility( View.GONE);
                }

                mContainLayout.setAlpha( 0f);
                mSearchEngine.setVisibility(View.GONE);
                search_result.setVisibility(View.GONE);
                ObjectAnimator ai2 = ObjectAnimator.ofFloat(
                        mContainLayout,
                        View.ALPHA,
                        mContainLayout.getAlpha(),
                        1f);
                ai2.setDuration(300);
                ai2.start();
                viewRoot.setVisibility(View.VISIBLE);
                searchContent.setText(top_content.getText());
                break;

            case SEARCH_MODE:
                viewRoot.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchEngine.setVisibility(View.GONE);
                break;

            case SEARCH_ENGINE_MODE:
                viewRoot.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchEngine.setVisibility(View.VISIBLE);
                search_result.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
