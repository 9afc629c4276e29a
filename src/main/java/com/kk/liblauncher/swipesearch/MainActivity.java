/*
 * Lists every launcher activity on the device and registers itself as the swipe layout's
 * SearchDrawerListener. Through that listener, showDrawerSearch opens a search view over those
 * apps. onCreate builds the app list once. showDrawerSearch then adds a new DrawerSearchView to
 * the layout's parent each time it runs, fed with that same list and with this activity as both
 * click listeners. Clicks do nothing, and long clicks return false, so they are not consumed.
 */
package com.kk.liblauncher.swipesearch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kk.liblauncher.swipesearch.view.DrawerSearchView;
import com.kk.liblauncher.swipesearch.view.SearchDrawerListener;
import com.kk.liblauncher.swipesearch.view.SwipeSearchLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, SearchDrawerListener {
    private SwipeSearchLayout searchLayout;
    private ArrayList appItems;
    private DrawerSearchView drawerSearch;

    @Override
    public final void showDrawerSearch() {
        searchLayout.reset();
        // A new view is built and added on every call; earlier ones are not removed here.
        drawerSearch = new DrawerSearchView(this, null);
        ((ViewGroup) searchLayout.getParent()).addView(drawerSearch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        drawerSearch.setNumColumns(4);
        drawerSearch.initialize(this, this, (ViewGroup) searchLayout.getParent(), appItems);
        // The view opens with an empty result list.
        drawerSearch.setSearchResults(new ArrayList());
        drawerSearch.show();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int i;
        super.onCreate(savedInstanceState);
        setContentView(ViewIds.mainLayout);
        searchLayout = (SwipeSearchLayout) findViewById(ElementIds.swipeSearchLayout);
        searchLayout.setEnabled(true);
        searchLayout.setSearchDrawerListener(this);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = getPackageManager();
        // Flags 0 with ACTION_MAIN and CATEGORY_LAUNCHER match the activities a launcher shows,
        // one ResolveInfo each.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        this.appItems = new ArrayList();
        ArrayList<AppEntry> tmpAppInfos = new ArrayList<AppEntry>();
        for (i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            AppEntry app = new AppEntry(this);
            app.icon = info.loadIcon(pm);
            // Bounds are set here because SearchAppsAdapter draws the icon with
            // setCompoundDrawables, which uses the drawable's existing bounds; without them it
            // would have zero size.
            app.icon.setBounds(new Rect(0, 0, 96, 96));
            app.label = info.loadLabel(pm).toString();
            tmpAppInfos.add(app);
        }
        // Both lists have list.size() entries in the same order, so index i pairs each AppEntry
        // with its AppInfo. The AppEntry goes in tag, which the adapter puts on the item view for
        // the click listeners.
        for (i = 0; i < list.size(); i++) {
            com.kk.liblauncher.swipesearch.model.AppInfo appItem = new com.kk.liblauncher.swipesearch.model.AppInfo();
            AppEntry tmp = tmpAppInfos.get(i);
            appItem.label = tmp.label;
            appItem.icon = tmp.icon;
            appItem.tag = tmp;
            appItems.add(appItem);
            appItem.toString();
        }
    }
}
