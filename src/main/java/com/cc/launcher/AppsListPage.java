/*
 * Builds the drawer's list page: one ListView whose SectionedAppsAdapter groups apps either by
 * alphabetic section or by how long ago each was installed, as chosen by the saved sort mode.
 * rebuildAdapter picks the apps (a named tab's apps, or all apps plus the drawer folders sorted by
 * title), fills the adapter through one of the two section builders, then sizes and attaches it.
 * ListScrollListener calls back on every scroll: it sets listShown from isListAtTop, and
 * animateSpinner then hides or re-shows the tab host's spinner from that flag, while
 * dispatchTouchEvent uses the same flag to swallow downward drags. setSelectionRange and
 * clearSelection keep at most one section grid adapter marked selected.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cc.launcher.setting.prefs.AppSettings;
import com.cc.launcher.util.AlphabeticIndexCompat;
import com.cc.launcher.util.AppListUtils;
import com.kk.liblauncher.pinyin.PinyinConverter;
import com.cc.launcher.widget.RulerView;
import com.cc.launcher.widget.SimpleSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AppsListPage extends AppsPage implements AppsPageListener {

    private Launcher launcher;
    private GridProfile appsModel;
    private ListView listView;
    /**
     * Package-private so ListScrollListener can read it. It is null until the first
     * rebuildAdapter, and each rebuild replaces it with a new adapter.
     */
    SectionedAppsAdapter adapter;
    /**
     * Last scroll state that ListScrollListener.onScrollStateChanged received.
     */
    int scrollState;

    /**
     * Whether animateSpinner last showed (true) or hid (false) the spinner. It flips as soon as an
     * animation is set up, so repeated scroll callbacks do not start the same animation again.
     */
    boolean spinnerShown = true;
    /**
     * Set from isListAtTop on every scroll, so it is true while the list sits at its top, whatever
     * the name suggests. It starts true because a new list is at its top.
     */
    boolean listShown;
    /**
     * Runs the delayed ShowSpinnerRunnable. That runnable clears every callback and message
     * pending here when it fires.
     */
    Handler handler = new Handler();
    private float touchDownY;
    private AlphabeticIndexCompat alphabetIndex;
    /**
     * Both ruler and spinner come from the tab host and stay null when there is none, so the code
     * checks them before use.
     */
    RulerView ruler;
    SimpleSpinner spinner;
    /**
     * The single section grid adapter currently marked selected, or null.
     */
    private SectionGridAdapter selectedWidgetAdapter;
    private String filterText = null;
    private int sectionIndex = -1;

    public AppsListPage(Launcher launcher, AppsCustomizePagedView cl, String title) {
        super(launcher, cl, title);
        this.launcher = launcher;
        this.alphabetIndex = this.launcher.getAlphabeticIndexCompat();
        // Leaves the ListView as child 0, which isListAtTop relies on.
        this.removeAllViews();
        this.appsModel = LauncherState.getInstance().getGridManager().getProfile();
        this.listView = new ListView(this.launcher);
        this.listView.setDivider(null);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setOnScrollListener(new ListScrollListener(this));
        // A new list starts at its top, which matches the initial spinnerShown of true.
        this.listShown = true;
        this.addView(this.listView);
        AppsCustomizeTabHost tabHost = this.pagedView.getTabHost();
        if (tabHost != null) {
            this.ruler = tabHost.rulerView;
            this.spinner = tabHost.menuButton;
        }
        cl.addPageListener(this);
    }

    /**
     * Collects every folder from LauncherModel.drawerFolders, ordered by trimmed title with the
     * default-locale Collator.
     */
    private ArrayList getSortedFolders() {
        ArrayList mFoldersQueue = new ArrayList();
        Iterator it = LauncherModel.drawerFolders.values().iterator();
        while(it.hasNext()) {
            mFoldersQueue.add(it.next());
        }
        Collections.sort(mFoldersQueue, new TitleComparator(this));
        return mFoldersQueue;
    }

    /**
     * True when child 0, the ListView, shows its first row within 3 px of the list's top padding.
     * Any exception, such as no rows, yields false.
     */
    final boolean isListAtTop() {
        if (this.getChildCount() < 1) {
            return false;
        } else {
            View v = this.getChildAt(0);
            if (v instanceof ListView) {
                try {
                    return Math.abs(((ListView) v).getChildAt(0).getTop()
                            - ((ListView) v).getListPaddingTop()) < 3
                            && ((ListView) v).getFirstVisiblePosition() == 0;
                } catch (Exception e) {
                    return false;
                }
            } else {
                // A ScrollView child counts as at top only when its scrollY is 0. Any other kind
                // of child never counts as at top.
                return v instanceof ScrollView ? ((ScrollView) v).getScrollY() == 0 : false;
            }
        }
    }

    /**
     * Puts every folder into a leading "#" section, using a copy of the list. Each non-null app
     * goes into the section that the alphabetic index names when an index exists. Otherwise its
     * section is the first character of its pinyin conversion.
     */
    private void addAlphabeticSections(SectionedAppsAdapter adapter, ArrayList apps, ArrayList folders) {
        if (folders.size() > 0) {
            adapter.addSection("#", new ArrayList(folders));
        }

        PinyinConverter converter = PinyinConverter.getInstance();
        for (Iterator i = apps.iterator(); i.hasNext(); ) {
            AppInfo appInfo = (AppInfo) i.next();
            if(appInfo != null) {
                CharSequence title = appInfo.title;
                String sectionName;
                if (this.alphabetIndex != null) {
                    sectionName = this.alphabetIndex.getSectionName(title);
                }  else if (TextUtils.isEmpty(title)) {
                    // This fallback path files apps with an empty title under "#".
                    adapter.addItem("#".toUpperCase(), appInfo);
                    continue;
                } else {
                    sectionName = converter.convert(title.toString());
                    // An app whose converted title is empty is left out of the list entirely.
                    if(TextUtils.isEmpty(sectionName))
                        continue;
                    // Only the first character is kept, and it is uppercased when added, so "a"
                    // and "A" share one section.
                    sectionName = sectionName.substring(0, 1);
                    if (AppListUtils.isNonLetter(sectionName)) {
                        sectionName = "#";
                    }
                }
                adapter.addItem(sectionName.toUpperCase(), appInfo);
            }
        }
    }

    /**
     * Folders always form the first section, whatever the mode. Apps are bucketed by the time
     * since firstInstallTime, with inclusive bounds of 1, 7 and 30 days. For example, installs 3,
     * 10 and 40 days old land in one week, one month and long ago. A future install time gives a
     * negative difference and counts as today. Empty buckets add no section.
     */
    private void addDateSections(SectionedAppsAdapter adapter, ArrayList apps, ArrayList folders, int mode) {

        Resources res = this.launcher.getResources();
        if (folders.size() > 0) {
            adapter.addSection(res.getString(R.string.category_installed_folder), new ArrayList(folders));
        }
        ArrayList today = new ArrayList();
        ArrayList oneWeek = new ArrayList();
        ArrayList oneMonth = new ArrayList();
        ArrayList longAgo = new ArrayList();
        for (Iterator i = apps.iterator(); i.hasNext(); ) {
            AppInfo appInfo = (AppInfo) i.next();
            if(appInfo != null) {
                long f = appInfo.firstInstallTime;
                long now = System.currentTimeMillis();
                if(now - f <= DateUtils.DAY_IN_MILLIS) {
                    today.add(appInfo);
                }  else if (now - f <= (DateUtils.WEEK_IN_MILLIS)) {
                    oneWeek.add(appInfo);
                }  else if (now - f <= (DateUtils.DAY_IN_MILLIS * 30)) {
                    oneMonth.add(appInfo);
                } else {
                    longAgo.add(appInfo);
                }
            }
        }

        // Mode 2 lists the oldest installs first
        if(mode == 2) {
            if (longAgo.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_long_ago), longAgo);
            }
            if (oneMonth.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_one_month), oneMonth);
            }
            if (oneWeek.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_one_week), oneWeek);
            }
            if (today.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_today), today);
            }
        }else{
            if (today.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_today), today);
            }
            if (oneWeek.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_one_week), oneWeek);
            }
            if (oneMonth.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_one_month), oneMonth);
            }
            if (longAgo.size() > 0) {
                adapter.addSection(res.getString(R.string.category_installed_long_ago), longAgo);
            }
        }
    }

    /**
     * Turns off the layer type and child drawing caches used for rendering. It then detaches the
     * list's rows without a layout pass, so the next adapter starts from an empty list.
     */
    @Override
    public void clearViews() {
        if (this.listView.isHardwareAccelerated()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.listView.setLayerType(LAYER_TYPE_NONE, null);
            }
        } else {
            this.setChildrenDrawnWithCacheEnabled(false);
        }

        this.listView.removeAllViewsInLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setLayerType(LAYER_TYPE_NONE, null);
        }

    }

    /**
     * Adapter position last passed to setSelectionRange, or -1. ListScrollListener compares it
     * with the visible rows. clearSelection does not reset it.
     */
    int selectedIndex = -1;

    @Override
    public void setSelectionRange(int start, int end) {
        selectedIndex = start;
        this.listView.setSelection(start);
        if(selectedIndex != -1 && adapter.getItem(selectedIndex) != null) {
            if (adapter.getItem(selectedIndex) instanceof SectionItem) {
                SectionGridAdapter selectedAdapter = ((SectionItem) adapter.getItem(selectedIndex)).getAdapter();
                this.clearSelection();
                if (selectedAdapter != null) {
                    this.selectedWidgetAdapter = selectedAdapter;
                    this.selectedWidgetAdapter.setSelected(true);
                    this.selectedWidgetAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getPageType() {
        return 1;
    }

    /**
     * Passes start as both ends, so the superclass always sees a range of one position.
     */
    @Override
    public void updateRange(int start, int end) {
        super.updateRange(start, start);
    }

    @Override
    public void clearKeyListeners() {
    }

    /**
     * Builds a fresh adapter. If tabName is not "APPS" and a tab in pagedView.tabs has that name,
     * it uses that tab's apps with no folders. Otherwise it uses all of pagedView.apps plus the
     * sorted drawer folders. Sort mode 1 gives newest-first date sections, 2 gives oldest-first,
     * and any other value gives alphabetic sections.
     */
    @Override
    public void rebuildAdapter() {
        if (this.listView != null) {
            this.clearViews();
            System.gc();
            ArrayList apps = new ArrayList();
            ArrayList sections = new ArrayList();


            boolean fromShowAll = false;
            if (!TextUtils.equals(this.tabName, "APPS")) {
                Iterator tabs = this.pagedView.tabs.iterator();

                while (tabs.hasNext()) {
                    TabInfo tab = (TabInfo) tabs.next();
                    if (TextUtils.equals(this.tabName, tab.name)) {
                        apps.addAll(tab.apps);
                        // A named tab never shows folder sections.
                        sections.clear();
                        fromShowAll = true;
                        break;
                    }
                }
            }

            if (!fromShowAll) {
                apps.addAll(this.pagedView.apps);
                sections = this.getSortedFolders();
            }

            adapter = new SectionedAppsAdapter(this.launcher, this.listView);
            switch (AppSettings.getAppsSortMode(this.launcher)) {
                case 1:
                    addDateSections(adapter, apps, sections, 1);
                    break;
                case 2:
                    addDateSections(adapter, apps, sections, 2);
                    break;
                default:
                    addAlphabeticSections(adapter, apps, sections);
            }
            adapter.configure(this.getCellWidth(), this.getCellHeight(), this.appsModel);
            this.listView.setAdapter(this.adapter);
            // Without hardware acceleration the list gets a hardware layer. With it, the rows'
            // drawing caches are turned on and built through the override at the end of this
            // class.
            if (!this.listView.isHardwareAccelerated()) {
                this.listView.setLayerType(LAYER_TYPE_HARDWARE, null);
            } else {
                this.setChildrenDrawnWithCacheEnabled(true);
                this.setChildrenDrawingCacheEnabled(true);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only while the static pull-down flag is set. Otherwise every event goes straight to
        // the default dispatch. For example, a down at y=200 followed by a move to 210 is consumed
        // while the list is at its top, and a move to 190 passes through.
        if (PagedViewWithDraggableItems.pullDownEnabled) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                // The down position is the reference point for measuring drag direction.
                case MotionEvent.ACTION_DOWN:
                    this.touchDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Swallow downward drags while the list is scrolled to the top
                    if (this.listShown && ev.getY() - this.touchDownY > 0.0F) {
                        return true;
                    }

            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public final boolean isListShown() {
        return this.listShown;
    }

    public final ListView getListView() {
        return this.listView;
    }

    /**
     * Hides the spinner when it is showing and the list has left its top, scaling it from 1 to 0
     * over 150 ms, after which SpinnerHideListener sets it GONE. Shows it again when it is hidden
     * and the list is back at its top, scaling it from 0 to 1 over 300 ms. That show animation
     * starts only after 1000 ms, through ShowSpinnerRunnable, which checks listShown again before
     * starting.
     */
    public final void animateSpinner() {
        if(!AppSettings.isSpinnerAnimationDisabled(this.launcher) && this.spinner != null) {
            if(this.spinnerShown && !this.listShown) {
                AnimatorSet pe = new AnimatorSet();
                ObjectAnimator x = ObjectAnimator.ofFloat(this.spinner, "scaleX", new float[]{1.0F, 0.0F});
                ObjectAnimator y = ObjectAnimator.ofFloat(this.spinner, "scaleY", new float[]{1.0F, 0.0F});
                pe.playTogether(new Animator[]{x, y});
                pe.setDuration(150L);
                pe.start();
                pe.addListener(new SpinnerHideListener(this));
                this.spinnerShown = false;
            } else if(!this.spinnerShown && this.listShown) {
                ObjectAnimator x1 = ObjectAnimator.ofFloat(this.spinner, "scaleX", new float[]{0.0F, 1.0F});
                ObjectAnimator y1 = ObjectAnimator.ofFloat(this.spinner, "scaleY", new float[]{0.0F, 1.0F});
                AnimatorSet pe1 = new AnimatorSet();
                pe1.playTogether(new Animator[]{x1, y1});
                pe1.setInterpolator(new ScaleInterpolator(50));
                pe1.setDuration(300L);
                this.handler.postDelayed(new ShowSpinnerRunnable(this, pe1), 1000L);
                this.spinnerShown = true;
            }
        }

    }

    public final SectionGridAdapter getSelectedWidgetAdapter() {
        return this.selectedWidgetAdapter;
    }

    /**
     * Unmarks the selected adapter, redraws it and forgets it, while selectedIndex stays as it
     * was.
     */
    public final void clearSelection() {
        if (this.selectedWidgetAdapter != null) {
            this.selectedWidgetAdapter.setSelected(false);
            this.selectedWidgetAdapter.notifyDataSetChanged();
            this.selectedWidgetAdapter = null;
        }
    }

    /**
     * Acts on the list's currently attached rows, not on this page's own children. Enabling also
     * builds each row's cache right away, with auto-scaling.
     */
    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        int count = this.listView.getChildCount();

        for (int i = 0; i < count; ++i) {
            View view = this.listView.getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            if (enabled) {
                view.buildDrawingCache(true);
            }
        }

    }

}
