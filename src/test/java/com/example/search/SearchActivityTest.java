/*
 * Exercises the search page against a Python server process started from stubs/search_server. Its
 * address is read from the first line of its output and stored in the HttpRequester server
 * preference. The tests cover the feeds the page loads and keeps for later, link taps, app search,
 * engine choice, the card manager, the notification-toolbar switch, and the thread on which a
 * sentence answer reaches the view. Helpers lay RecyclerViews out at a fixed 480-pixel width so
 * their children exist, read texts from them, drive a drag with touch events, and poll while
 * background requests complete.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.search.utils.HttpRequester;
import com.kk.liblauncher.swipesearch.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The search page against the content server's stand-in (stubs/search_server). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The sixteen hot words in the server's order. The page shows eight at a time, so one refresh
     * moves from items 0 to 7 to items 8 to 15.
     */
    private static final List<String> WORDS = Arrays.asList("Weather", "Football scores", "Stock market",
            "Movie times", "Recipes", "Flights", "Election", "Music charts", "Jobs", "Hotels", "Translate", "Maps",
            "Lottery", "Basketball", "Horoscope", "Currency");

    private Process server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // The script is given port 0 and its first output line is used as the address; readLine
        // blocks until that line is written.
        server = new ProcessBuilder("python3", "stubs/search_server/server.py", "0").start();
        String address = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpRequester.PREF_SERVER, address).commit();
        // Granted before any page is built, so checks for these permissions find them held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    @Test
    public void pageShowsTheFeedsAndReadsThemBackWhenTheServerIsDown() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity page = controller.get();
        // Waits for 8 hot words, 4 news items, 5 top sites and a non-empty sentence, which are the
        // counts the page shows from the server's feeds.
        waitFor(() -> texts(page, R.id.hot_word_list).size() == 8 && texts(page, R.id.news_list).size() == 4
                && texts(page, R.id.top_sites_list).size() == 5 && text(page, R.id.tv_sentense).length() > 0);
        // The date fields follow the device clock, so they are compared with today's formatted day
        // and English weekday instead of fixed text.
        assertEquals(new SimpleDateFormat("dd").format(new Date()), text(page, R.id.current_date));
        assertTrue(text(page, R.id.month_and_week).endsWith(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date())));
        assertEquals("Every day is a fresh start.", text(page, R.id.tv_sentense));
        assertEquals(WORDS.subList(0, 8), texts(page, R.id.hot_word_list));
        assertEquals(Arrays.asList("CNN", "Wikipedia", "Amazon", "Ebay", "Weather"), texts(page, R.id.top_sites_list));
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) page.findViewById(R.id.hot_word_list))
                .getLayoutManager()).getSpanCount());

        page.findViewById(R.id.hot_word_refresh_layout).performClick();
        assertEquals(WORDS.subList(8, 16), texts(page, R.id.hot_word_list));

        // The page is closed before the server is killed and waited for, so the second page's
        // content must come from what the first page kept.
        controller.pause().stop().destroy();
        server.destroy();
        server.waitFor();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(8, texts(again, R.id.hot_word_list).size());
        assertEquals(4, texts(again, R.id.news_list).size());
        assertEquals(5, texts(again, R.id.top_sites_list).size());
        assertEquals("Every day is a fresh start.", text(again, R.id.tv_sentense));
    }

    @Test
    public void tapsOnAHotWordASiteAndANewsItemOpenTheirLinks() throws Exception {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> texts(page, R.id.hot_word_list).size() == 8 && texts(page, R.id.news_list).size() == 4
                && texts(page, R.id.top_sites_list).size() == 5);
        // Each tap must start an ACTION_VIEW intent. The hot word "Weather" becomes the search URL
        // with q=weather, in lower case.
        assertEquals("http://www.example.com/search?q=weather", tapAndGetLink(page, R.id.hot_word_list, 0));
        assertEquals("http://www.wikipedia.com/", tapAndGetLink(page, R.id.top_sites_list, 1));
        assertEquals("http://news.example.com/us/2", tapAndGetLink(page, R.id.news_list, 2));
    }

    @Test
    public void typingShowsTheMatchingAppsAndATapStartsOne() {
        MainActivityTest.addLauncherApp("com.example.notes", "Notes");
        MainActivityTest.addLauncherApp("com.example.camera", "Camera");
        MainActivityTest.addLauncherApp("com.example.calendar", "Calendar");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = page.findViewById(R.id.top_content);
        View results = page.findViewById(R.id.search_result);

        box.setText("ca");
        // "ca" matches Camera and Calendar but not Notes. The order is not alphabetical: Camera,
        // added first, is listed before Calendar.
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(Arrays.asList("Camera", "Calendar"), texts(page, R.id.search_result_list));
        box.setText("not");
        assertEquals(Arrays.asList("Notes"), texts(page, R.id.search_result_list));
        RecyclerView list = page.findViewById(R.id.search_result_list);
        // The click goes to the row's appIcon view, and it must start the launcher activity of the
        // matching app.
        list.getChildAt(0).findViewById(IdRes.appIcon).performClick();
        assertEquals("com.example.notes.Main",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        box.setText("");
        // An empty box hides the whole result panel (GONE), rather than showing an empty list.
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void theChosenEngineIsKeptAndSearchesTheTypedWords() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.findViewById(R.id.search_style).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_engine).getVisibility());
        ((RadioGroup) page.findViewById(R.id.radiogroup)).check(R.id.rb_bing);
        ((EditText) page.findViewById(R.id.top_content)).setText("red shoes");
        page.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The space in the typed words is percent-encoded as %20 in the query URL.
        assertEquals("http://bing.com/search?q=red%20shoes", search.getDataString());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A new page shows the same engine checked, so the choice is stored and survives the
        // activity.
        assertEquals(R.id.rb_bing, ((RadioGroup) again.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
    }

    @Test
    public void cardManagerReordersAndHidesTheCards() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.findViewById(R.id.ripple_viewgroup).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        CardManager manager = Robolectric.buildActivity(CardManager.class, open).setup().get();
        RecyclerView rows = manager.findViewById(IdRes.recyclerView);
        // The manager's rows exist as children only after a layout pass.
        layout(rows);
        assertEquals(Arrays.asList("Daily sentence", "Hot words", "Top sites", "News"), rowTitles(rows));

        // Dragging row 0 to row 2 turns [Daily sentence, Hot words, Top sites, News] into [Hot
        // words, Top sites, Daily sentence, News].
        drag(rows, 0, 2);
        assertEquals(Arrays.asList("Hot words", "Top sites", "Daily sentence", "News"), rowTitles(rows));
        ViewGroup row = (ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
        // Clicks the second child of row 1, which is Top sites after the drag. The expected card
        // tags lack a top-sites card, so this click hides it.
        row.getChildAt(1).performClick();
        manager.finish();
        // The manager's result is delivered by hand, and the page reorders its cards from it. A
        // new page then shows the same order, so it is stored.
        shadowOf(page).receiveResult(open, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());

        // The bottom card stays last and is not among the manager's rows.
        assertEquals(Arrays.asList("hot_words", "sentence", "news", "bottom"), cardTags(page));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("hot_words", "sentence", "news", "bottom"), cardTags(again));
    }

    @Test
    public void notificationToolbarSwitchStoresItsStateAndTellsTheLauncher() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        CheckBox toolbar = page.findViewById(R.id.cb_open_notify);
        toolbar.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(page).getBoolean("pref_enable_notification_toolbar", false));
        Intent on = shadowOf(app).getNextStartedService();
        assertEquals("com.cc.launcher.ACTION_NOTIFICATION_TOOLBAR", on.getAction());
        assertEquals("com.cc.launcher", on.getPackage());
        // Turning the switch on stores the preference and starts a service intent for the launcher
        // package with operation 8. Turning it off sends 9.
        assertEquals(8, on.getIntExtra("extra_tools_notify_operation", 0));
        // Resolving the intent through the package manager checks that a service registered for
        // the launcher package matches it.
        assertEquals("com.cc.notificationtoolbar.NotificationToolbarService",
                app.getPackageManager().resolveService(on, 0).serviceInfo.name);
        assertTrue(((CheckBox) Robolectric.buildActivity(SearchActivity.class).setup().get()
                .findViewById(R.id.cb_open_notify)).isChecked());

        toolbar.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(page).getBoolean("pref_enable_notification_toolbar", true));
        assertEquals(9, shadowOf(app).getNextStartedService().getIntExtra("extra_tools_notify_operation", 0));

        // With mContext swapped for a wrapper that reports another package name, the page writes
        // pref_set_notification and addresses the service intent to that package.
        page.mContext = new ContextWrapper(page) {
            @Override
            public String getPackageName() {
                return "com.inew.launcher";
            }
        };
        toolbar.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(page.mContext).getBoolean("pref_set_notification", false));
        assertEquals("com.inew.launcher", shadowOf(app).getNextStartedService().getPackage());
    }

    @Test
    public void anEmptyAnswerShowsTheSavedSentence() throws Exception {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> text(page, R.id.tv_sentense).length() > 0);
        List<Thread> setOn = new ArrayList<>();
        ((TextView) page.findViewById(R.id.tv_sentense)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                setOn.add(Thread.currentThread());
            }
        });
        // Runs the callback on a worker thread with an empty answer. The page must fall back to
        // the sentence in the saved JSON and set it from the main thread.
        Thread answer = new Thread(() -> new SentenceCallback(page,
                "{sentence:'Saved.',picture:'http://127.0.0.1:1/a.png',date:''}").onResult(""));
        answer.start();
        answer.join();
        ShadowLooper.idleMainLooper();
        assertEquals("Saved.", text(page, R.id.tv_sentense));
        // The watcher records the thread of each text change. Exactly one change is expected, made
        // on the test thread, which is the one running the main looper.
        assertEquals(Arrays.asList(Thread.currentThread()), setOn);
    }

    private static String tapAndGetLink(Activity page, int list, int position) {
        ((RecyclerView) page.findViewById(list)).getChildAt(position).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static List<String> cardTags(Activity page) {
        ViewGroup cards = page.findViewById(R.id.view_root);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Each card's tag names it, so the tag order is the order in which the cards appear on
            // the page.
            tags.add((String) cards.getChildAt(i).getTag());
        }
        return tags;
    }

    private static List<String> rowTitles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(IdRes.menuTitle)).getText().toString());
        }
        return titles;
    }

    /** Long-presses a row and moves it down over the rows below, as a finger would. */
    private static void drag(RecyclerView rows, int from, int to) {
        View row = rows.getChildAt(from);
        // Starts halfway down the row at x 10. Holding for one second of looper time turns the
        // touch into a long press before any movement.
        float x = 10, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Moves in quarter-row steps, four per row plus one: from 0 to 2 that is 9 steps, or 2.25
        // row heights, with a layout after each step so rows can swap.
        for (int step = 1; step <= (to - from) * 4 + 1; step++) {
            y += row.getHeight() / 4f;
            rows.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            layout(rows);
        }
        // Lifting the finger and running the looper for another second lets the drop settle before
        // the final layout.
        rows.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout(rows);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The texts that a list shows, one per item (an item's first text view). */
    private static List<String> texts(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        // Laying out first makes the RecyclerView create its child views; without it,
        // getChildCount() would be 0.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Searches depth first. Returns null for a view with no TextView anywhere below it.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = firstText(group.getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static void layout(View view) {
        ShadowLooper.idleMainLooper();
        // The width is fixed at 480 and the height is unbounded, so the list lays out all of its
        // items rather than only those that fit a screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    private static void waitFor(Callable<Boolean> shown) throws Exception {
        // Polls up to 400 times at 50 ms, about 20 seconds, then asserts, so a condition that
        // never holds fails here.
        for (int i = 0; i < 400 && !shown.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shown.call());
    }
}
