/*
 * Drives the swipe-to-search screen end to end. Fake launcher apps are registered with the package
 * manager, the activity is started, and a downward drag opens the search drawer. Queries typed
 * into its input are read back as the labels of the laid-out result rows. Two more tests render
 * into real bitmaps under native graphics: one checks the row height of the result grid and one
 * checks the reveal background's last frame.
 */
package com.kk.liblauncher.swipesearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.liblauncher.swipesearch.model.AppInfo;
import com.kk.liblauncher.swipesearch.model.SearchAppsAdapter;
import com.kk.liblauncher.swipesearch.view.DrawerSearchView;
import com.kk.liblauncher.swipesearch.view.RevealBackgroundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void swipeOpensSearchThatFindsAppsByLabelAndPinyin() {
        // Apps are registered before the activity is built, so they are already in the package
        // manager when setup() runs its lifecycle.
        addLauncherApp("com.tencent.mm", "微信");
        addLauncherApp("com.android.chrome", "Chrome");
        addLauncherApp("com.example.notes", "Notes");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View swipeLayout = activity.findViewById(ElementIds.swipeSearchLayout);
        // A straight drag down by 300 px, from (100, 100) to (100, 400).
        swipe(swipeLayout, 100, 100, 100, 400);
        // Runs posted work so the drawer is in the hierarchy before it is looked up.
        ShadowLooper.idleMainLooper();
        DrawerSearchView drawer = findDrawer(swipeLayout);
        EditText input = drawer.findViewById(WidgetIds.searchInput);
        RecyclerView results = drawer.findViewById(WidgetIds.recyclerView);

        // Matches come from the label ("not", "chr") or from the label's pinyin: "wx" gives the
        // initials of "wei xin" and "weixin" gives the syllables without their space.
        assertEquals(listOf("Notes"), search(input, results, "not"));
        assertEquals(listOf("Chrome"), search(input, results, "chr"));
        assertEquals(listOf("微信"), search(input, results, "wx"));
        assertEquals(listOf("微信"), search(input, results, "weixin"));
        // An empty query shows no rows, not every app.
        assertEquals(listOf(), search(input, results, ""));

        // Clearing the results with null must not break a later search.
        drawer.setSearchResults(null);
        assertEquals(listOf(), search(input, results, ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultRowsTakeTheHeightOfAnItem() {
        RecyclerView list = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        // The adapter is built with null for both of its other arguments, so it must cope without
        // them.
        SearchAppsAdapter adapter = new SearchAppsAdapter(list.getContext(), null, null);
        list.setAdapter(adapter);
        list.setLayoutManager(adapter.getLayoutManager());
        // Five apps in four columns make two rows: four items, then one.
        adapter.setNumColumns(4);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (String label : new String[] {"Notes", "Chrome", "Maps", "Mail", "Clock"}) {
            AppInfo app = new AppInfo();
            app.label = label;
            apps.add(app);
        }
        int exactly = View.MeasureSpec.EXACTLY;
        // The same apps are set, measured and laid out twice, so the second pass measures a list
        // that already holds children.
        for (int i = 0; i < 2; i++) {
            adapter.setApps(apps);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly));
            list.layout(0, 0, 480, 800);
        }
        // The list must measure exactly two rows tall, with each row taking the height of its
        // first child.
        assertEquals(2 * list.getChildAt(0).getHeight(), list.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finishedRevealFillsItsOwnLayerWhite() {
        RevealBackgroundView reveal = new RevealBackgroundView(org.robolectric.RuntimeEnvironment.getApplication());
        reveal.layout(0, 0, 10, 10);
        // Skips the animation and puts the view straight into its finished state.
        reveal.setToFinishedFrame();
        Bitmap layer = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        reveal.draw(new Canvas(layer));
        // The centre pixel of the 10 by 10 layer must be opaque white.
        assertEquals(Color.WHITE, layer.getPixel(5, 5));
    }

    /**
     * Sets the query, drains the main looper so the filtering runs, then measures 480 wide and at
     * most 800 tall and lays the list out. RecyclerView creates no child views until this is done.
     * Labels come back in child order, and every child must be a TextView or the cast fails.
     */
    private static List<String> search(EditText input, RecyclerView results, String query) {
        input.setText(query);
        ShadowLooper.idleMainLooper();
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 480, 800);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            labels.add(((TextView) results.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static List<String> listOf(String... labels) {
        List<String> list = new ArrayList<>();
        for (String label : labels) {
            list.add(label);
        }
        return list;
    }

    /**
     * The drawer is searched for among the swipe layout's siblings, not inside it; finding none
     * fails the test.
     */
    private static DrawerSearchView findDrawer(View swipeLayout) {
        android.view.ViewGroup parent = (android.view.ViewGroup) swipeLayout.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof DrawerSearchView) {
                return (DrawerSearchView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no search drawer after the swipe");
    }

    /**
     * Sends one DOWN, five MOVEs 10 ms apart and an UP at 60 ms. From the first MOVE on, x sits at
     * x2 and y steps evenly: for y1 100 and y2 400 the moves fall at 160, 220, 280, 340 and 400.
     */
    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int step = 1; step <= 5; step++) {
            float y = y1 + (y2 - y1) * step / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x2, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Registers a ResolveInfo for the MAIN/LAUNCHER intent. The label is set as nonLocalizedLabel,
     * so it loads without any resources, and the activity name is the package plus ".Main".
     */
    public static void addLauncherApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
    }
}
