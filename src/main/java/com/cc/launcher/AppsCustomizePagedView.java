/*
 * Runs the app drawer pane: setApps sorts the apps, splits the saved group string into tabs and
 * calls syncPages, which builds one page, a list or an alphabetic grid, for the shown group;
 * showGroup and reset change the group and rebuild. On the widget tab syncPages instead posts
 * updatePages, which lists built-in and installed widgets in pages whose previews load on worker
 * threads and are held back while the drawer is in transition. Taps launch apps or open folders,
 * and long presses start a drag onto the desktop, binding installed widgets first.
 */
package com.cc.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.widget.LetterListener;
import com.cc.launcher.widget.SimpleSpinner;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The pane of the app drawer: it shows the page of the chosen tab, all apps ("APPS") or a group's
 * apps, and starts the app tapped there or in the search.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems implements View.OnClickListener,
        View.OnLongClickListener, LetterListener {

    final Launcher launcher;
    /** The launchable apps, by title. */
    final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /** The drawer's groups, as AppSettings.getDrawerGroups lists them. */
    final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    /**
     * Tag of the selected tab; reset puts it back to all apps.
     */
    String currentTabTag = "APPS";
    boolean menuVisible = true;
    private AppsPageType contentType = AppsPageType.Applications;
    private final ArrayList<AppsPageListener> pageListeners = new ArrayList<AppsPageListener>();
    /**
     * Group id of the tab shown; tabs are numbered from 1, so 0 matches none and means all apps.
     */
    private int shownGroup;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be created with the launcher activity as its context; any other context
        // makes this cast throw.
        launcher = (Launcher) context;
    }

    AppsCustomizeTabHost getTabHost() {
        // Walks up through all ancestors, not only the direct parent, and returns null when the
        // pane is not inside a tab host.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AppsCustomizeTabHost) {
                return (AppsCustomizeTabHost) parent;
            }
        }
        return null;
    }

    void addPageListener(AppsPageListener listener) {
        // Listeners are cleared on every app page rebuild in syncPages, so they must be added
        // again after it.
        pageListeners.add(listener);
    }

    /** Takes the apps, sorts them by title, puts them in their groups and builds the page again. */
    void setApps(ArrayList list) {
        // The list is replaced, not merged, so it holds exactly the latest snapshot.
        apps.clear();
        apps.addAll(list);
        final Collator collator = Collator.getInstance();
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // String.valueOf turns a null title into the text null instead of throwing; titles
                // are trimmed so leading spaces don't move an app, and the collator orders by the
                // device locale.
                return collator.compare(String.valueOf(a.title).trim(), String.valueOf(b.title).trim());
            }
        });
        tabs.clear();
        // The setting is a flat list split on semicolons, four fields per group: tag, name, shown
        // flag and comma-separated component names, as AppsDrawerGroupsActivity writes them.
        String[] fields = AppSettings.getDrawerGroups(getContext()).split(";");
        // When the field count is not a multiple of four no group is read at all; otherwise fields
        // 0 to 3 make group 1, fields 4 to 7 group 2, and so on.
        for (int i = 0; fields.length % 4 == 0 && i < fields.length; i += 4) {
            TabInfo tab = new TabInfo(fields[i], fields[i + 1], i / 4 + 1);
            List<String> components = Arrays.asList(fields[i + 3].split(","));
            for (AppInfo app : apps) {
                // Membership is by flattened component name; a group's apps keep the title order,
                // and a listed component that is not installed just has no entry.
                if (components.contains(app.componentName.flattenToString())) {
                    tab.apps.add(app);
                }
            }
            tabs.add(tab);
        }
        syncPages();
    }

    /** Builds the page of the shown group again, or the widget pages on the widget tab. */
    void syncPages() {
        // The widget tab is built later on the UI queue; updatePages checks the content type again
        // when it runs.
        if (contentType == AppsPageType.Widgets) {
            post(new PageUpdateRunnable(this));
            return;
        }
        removeAllViews();
        // Listeners belonged to the old page, so they are cleared along with it.
        pageListeners.clear();
        // Columns go onto the shared device profile before the page is built, so the new page sees
        // the current column setting.
        LauncherState.getInstance().getDeviceProfile().setColumns(AppSettings.getDrawerColumns(getContext()));
        String tabName = "APPS";
        // If no tab has the shown group id, as with 0, the page is titled APPS.
        for (TabInfo tab : tabs) {
            if (tab.groupId == shownGroup) {
                tabName = tab.name;
            }
        }
        // The fourth value of the orientation array selects the list page; any other saved value
        // gives the alphabetic grid.
        String[] styles = getResources().getStringArray(R.array.pref_drawer_slide_orientation_values);
        AppsPage page = styles[3].equals(AppSettings.getDrawerSlideOrientation(getContext()))
                ? new AppsListPage(launcher, this, tabName) : new AlphabeticAppsPage(launcher, this, tabName);
        addView(page);
        page.rebuildAdapter();
    }

    /** Shows the apps of a group, 0 for all apps. */
    void showGroup(int groupId) {
        shownGroup = groupId;
        syncPages();
    }

    int getCurrentPage() {
        // Only one child is ever built in this pane, so the current page is always the first.
        return 0;
    }

    AppsPage getCurrentAppsPage() {
        View page = getChildAt(getCurrentPage());
        // Null when the first child is not an app page, such as the widget tab's scroll view, or
        // when the pane is empty.
        return page instanceof AppsPage ? (AppsPage) page : null;
    }

    void loadAdjacentPages(int page) {
        loadAssociatedPages(page, false);
    }

    /** Builds the page when it isn't there yet. */
    void loadAssociatedPages(int page, boolean immediate) {
        // Builds only when the pane is empty, so repeated calls keep the page already there.
        if (getChildCount() == 0) {
            syncPages();
        }
    }

    /** Back to the start of all apps. */
    void reset() {
        currentTabTag = "APPS";
        showGroup(0);
    }

    void onEnterDrawer(Launcher launcher, boolean animate, boolean overview) {
        setVisibility(VISIBLE);
        // From here preview loads are held in deferredLoadRunnables until onExitDrawer releases
        // them.
        inTransition = true;
    }

    void onExitDrawer(Launcher launcher, boolean animate, boolean overview) {
        inTransition = false;
        // Copied and cleared before running, so a runnable that adds to the list does not disturb
        // this loop.
        ArrayList<Runnable> deferred = new ArrayList<Runnable>(deferredLoadRunnables);
        deferredLoadRunnables.clear();
        for (Runnable load : deferred) {
            load.run();
        }
        if (overview) {
            // The search view closes only when leaving for the overview.
            getTabHost().hideSearchView();
        }
    }

    void onDrawerOpened() {
        requestFocus();
    }

    void setContentType(AppsPageType type) {
        contentType = type;
    }

    AppsPageType getContentType() {
        return contentType;
    }

    void onContentTypeChanged() {
        // setContentType alone changes nothing on screen; this rebuild picks widget pages or the
        // app page from the new type.
        syncPages();
    }

    /** Shows the menu button again once the list is idle. */
    final Handler spinnerHandler = new Handler();

    /** The scroll state of the shown page's list, 0 when it is idle or there is none. */
    int getListScrollState() {
        AppsPage page = getCurrentAppsPage();
        // Only the list page keeps a scroll state; the grid reports 0 here.
        return page instanceof AppsListPage ? ((AppsListPage) page).scrollState : 0;
    }

    /**
     * While the list scrolls the menu button shrinks away, not usable meanwhile; once the list has
     * been idle for a second it grows back.
     */
    void onListScrollStateChanged(int scrollState) {
        SimpleSpinner spinner = getTabHost().menuButton;
        // Disabling the button first means this branch runs once per scroll, since later non-idle
        // states find it disabled.
        if (scrollState != 0 && spinner.isEnabled() && spinner.getVisibility() == VISIBLE) {
            spinner.setEnabled(false);
            AnimatorSet hide = scale(spinner, 1f, 0f, 150);
            hide.addListener(new SpinnerHideEnableListener(this, spinner));
            hide.start();
        } else if (scrollState == 0) {
            // Every idle state posts its own delayed show, carrying a ready 300 ms grow animation,
            // 1000 ms later.
            spinnerHandler.postDelayed(new ShowSpinnerWhenIdleRunnable(this, scale(spinner, 0f, 1f, 300), spinner), 1000);
        }
    }

    private static AnimatorSet scale(View view, float from, float to, long duration) {
        AnimatorSet set = new AnimatorSet();
        // Scales both axes together from and to the given factors, around the view's pivot.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", from, to), ObjectAnimator.ofFloat(view, "scaleY", from, to));
        set.setDuration(duration);
        return set;
    }

    /** The drawer was hidden: no section stays marked. */
    void onHide() {
        AppsPage page = getCurrentAppsPage();
        // Only the list page keeps a marked section.
        if (page instanceof AppsListPage) {
            ((AppsListPage) page).clearSelection();
        }
    }

    int getPageContentWidth() {
        return getMeasuredWidth();
    }

    /** An app of the drawer or of its search was tapped: start it; a drawer folder: open it. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            launcher.startActivitySafely(((AppInfo) tag).intent);
        } else if (v instanceof FolderIcon) {
            launcher.openFolder((FolderIcon) v);
        }
    }

    /**
     * A long press on an app or widget starts dragging it: the drawer gives way to the shrunk
     * desktop, and the item is dropped where the finger is lifted.
     */
    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        PendingAddItemInfo info;
        // Installed widgets are bound before the drag; built-in widgets go as they are, and an app
        // becomes a new shortcut item naming only its component.
        if (tag instanceof PendingAddWidgetInfo) {
            info = (PendingAddWidgetInfo) tag;
            prebindWidget((PendingAddWidgetInfo) tag);
        } else if (tag instanceof PendingAddItopWidgetInfo) {
            info = (PendingAddItopWidgetInfo) tag;
        } else if (tag instanceof AppInfo) {
            info = new PendingAddItemInfo();
            info.itemType = FavoritesTable.ITEM_TYPE_SHORTCUT;
            info.componentName = ((AppInfo) tag).componentName;
        } else {
            // Anything else, such as a folder, leaves the long press unhandled.
            return false;
        }
        launcher.getDragController().startDrag(new DragObject(info));
        // Posted, so it runs after this long press event has returned.
        post(new SpringLoadedDragRunnable(this));
        return true;
    }

    /** The drawer is about to give way to the desktop: no section stays marked. */
    void prepareSpringLoaded() {
        onHide();
    }

    /** A letter of the ruler: the list shows its section, the grid its first app of that letter. */
    @Override
    public void onLetterSelected(String letter) {
        AppsPage page = getCurrentAppsPage();
        if (page instanceof AlphabeticAppsPage) {
            AlphabeticAppsPage grid = (AlphabeticAppsPage) page;
            // Grid positions include the header cells, so the search starts after them and the
            // selection is relative to the first item: with 4 header cells, a match at index 10
            // selects 6.
            int header = grid.appsAdapter.getHeaderCount();
            for (int i = header; i < grid.appsAdapter.getCount(); i++) {
                Object item = grid.appsAdapter.getItem(i);
                // Folders and header cells are skipped; the first app whose section name equals
                // the letter wins, and a letter with no match leaves the grid as it is.
                if (item instanceof AppInfo
                        && letter.equals(launcher.getAlphabeticIndexCompat().getSectionName(((AppInfo) item).title))) {
                    grid.setSelectionRange(i - header, i - header);
                    return;
                }
            }
        } else if (page instanceof AppsListPage) {
            // The list is selected by section index; a letter with no section does nothing.
            int index = ((AppsListPage) page).adapter.getSectionNames().indexOf(letter);
            if (index >= 0) {
                page.setSelectionRange(index, index);
            }
        }
    }

    /** Apps went into a new drawer folder: the page is built again with it. */
    void updateApps(ArrayList<android.content.ComponentName> added, ArrayList removed) {
        // Any change rebuilds the whole page from the current apps and groups.
        syncPages();
    }

    /** Shows the item at the position of the page shown. */
    void setCurrentPosition(int page, int position, boolean immediate) {
        // With no app page, as on the widget tab, nothing is selected.
        AppsPage appsPage = getCurrentAppsPage();
        if (appsPage != null) {
            appsPage.setSelectionRange(position, position);
        }
    }

    /**
     * Two previews per row and six widgets per page, so a full page has three rows.
     */
    private static final int WIDGET_COLUMNS = 2;
    private static final int WIDGETS_PER_PAGE = 6;
    /** The widget being put on the desktop: its id and how far it got (1 bound, 2 its view made). */
    int pendingWidgetId = -1;
    /**
     * prebindWidget resets it to 0 before the bind and view steps, and keeps the widget id only
     * when it reaches 2.
     */
    int widgetBindState;
    /**
     * Field initialisers run after the super constructor, so getContext already returns the
     * launcher here.
     */
    final WidgetPreviewLoader previewLoader = new WidgetPreviewLoader(getContext());
    /** The desktop page whose cells bound the previews. */
    CellLayout previewLayout;
    /** While the drawer opens or closes, preview loads wait. */
    boolean inTransition;
    /**
     * Loads held back while inTransition is true; onExitDrawer runs and empties them, updatePages
     * drops them.
     */
    final ArrayList<Runnable> deferredLoadRunnables = new ArrayList<Runnable>();
    /**
     * Preview tasks still running; updatePages cancels them all before rebuilding.
     */
    final ArrayList<ThumbnailLoadTask> runningTasks = new ArrayList<ThumbnailLoadTask>();
    /**
     * Pages in display order; a loaded result's page number indexes this list.
     */
    private final ArrayList<WidgetPageLayout> widgetPages = new ArrayList<WidgetPageLayout>();

    /** The launcher's own widgets: id, columns and rows. */
    private static final int[][] BUILT_IN_WIDGETS = {{8087, 2, 2}, {8088, 1, 1}, {8090, 2, 1}, {8091, 2, 2}, {8092, 1, 1},
            {8089, 4, 1}, {8093, 2, 1}, {8094, 4, 1}};

    /**
     * Builds the widget tab: the launcher's own widgets, then the installed ones by name, in pages
     * whose previews load once laid out. Posted, it does nothing once the apps are shown instead.
     */
    void updatePages() {
        // A posted rebuild may run after the tab switched back to apps, so the type is checked
        // again.
        if (contentType != AppsPageType.Widgets) {
            return;
        }
        for (ThumbnailLoadTask task : runningTasks) {
            // Cancelled without interrupting; loadPreviewsInBackground notices between widgets.
            task.cancel(false);
        }
        runningTasks.clear();
        // Loads still deferred belong to the old pages, so they are dropped with them.
        deferredLoadRunnables.clear();
        removeAllViews();
        widgetPages.clear();
        List<AppWidgetProviderInfo> providers = new ArrayList<AppWidgetProviderInfo>(
                AppWidgetManager.getInstance(getContext()).getInstalledProviders());
        final Collator collator = Collator.getInstance();
        Collections.sort(providers, new Comparator<AppWidgetProviderInfo>() {
            @Override
            public int compare(AppWidgetProviderInfo a, AppWidgetProviderInfo b) {
                // Sorted by label with the locale collator; a provider without a label sorts by
                // its class's short name.
                return collator.compare(widgetLabel(a), widgetLabel(b));
            }
        });
        ArrayList<PendingAddItemInfo> widgets = new ArrayList<PendingAddItemInfo>();
        ArrayList<String> labels = new ArrayList<String>();
        String[] builtInLabels = getResources().getStringArray(R.array.builtin_widget_labels);
        // Built-in widgets always come first in table order, labelled from the string array at the
        // same index, so the array needs at least as many entries as the table.
        for (int i = 0; i < BUILT_IN_WIDGETS.length; i++) {
            widgets.add(new PendingAddItopWidgetInfo(BUILT_IN_WIDGETS[i][0], BUILT_IN_WIDGETS[i][1], BUILT_IN_WIDGETS[i][2]));
            labels.add(builtInLabels[i]);
        }
        // Spans are worked out from the desktop page shown now; if it is not laid out yet the cell
        // size falls back to 1 px.
        previewLayout = launcher.mWorkspace.getCurrentCellLayout();
        int cellWidth = Math.max(1, previewLayout.getWidth() / previewLayout.getCountX());
        int cellHeight = Math.max(1, previewLayout.getHeight() / previewLayout.getCountY());
        int previewWidth = getResources().getDisplayMetrics().widthPixels / WIDGET_COLUMNS;
        // Example: a 1080 px wide screen gives previews 540 by 405 px.
        int previewHeight = previewWidth * 3 / 4;
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(pages);
        addView(scroll);
        for (AppWidgetProviderInfo provider : providers) {
            PendingAddWidgetInfo widget = new PendingAddWidgetInfo(provider);
            // Span is the provider's minimum size in whole cells, rounded down, at least 1 and at
            // most the page's count: minWidth 250 over 200 px cells gives 1, and 900 on a 4-column
            // page gives 4.
            widget.spanX = Math.min(previewLayout.getCountX(), Math.max(1, provider.minWidth / cellWidth));
            widget.spanY = Math.min(previewLayout.getCountY(), Math.max(1, provider.minHeight / cellHeight));
            widgets.add(widget);
            labels.add(widgetLabel(provider));
        }
        // Widgets are cut into pages of six: 14 widgets make pages starting at 0, 6 and 12, the
        // last holding two.
        for (int first = 0; first < widgets.size(); first += WIDGETS_PER_PAGE) {
            WidgetPageLayout page = new WidgetPageLayout(getContext(), WIDGET_COLUMNS);
            ArrayList<PendingAddItemInfo> items = new ArrayList<PendingAddItemInfo>();
            for (int i = first; i < Math.min(widgets.size(), first + WIDGETS_PER_PAGE); i++) {
                PagedViewWidget view = new PagedViewWidget(getContext(), widgets.get(i), labels.get(i), previewWidth, previewHeight);
                view.setOnLongClickListener(this);
                page.addView(view);
                items.add(widgets.get(i));
            }
            // No preview loads yet; each page gives its layout listener a load runnable carrying
            // its index in widgetPages, so the result finds its page.
            page.setOnLayoutListener(new PageLoadRunnable(this, previewWidth, previewHeight, page, false, widgetPages.size(), items));
            widgetPages.add(page);
            pages.addView(page);
        }
    }

    private static String widgetLabel(AppWidgetProviderInfo provider) {
        // A null label falls back to the provider's short class name.
        return provider.label != null ? provider.label : provider.provider.getShortClassName();
    }

    /** Loads the previews of a page on a worker thread; pages below the first wait a little. */
    void scheduleLoadTask(int page, ArrayList items, int width, int height) {
        PreviewLoadData data = new PreviewLoadData(page, items, width, height,
                new DelayedTaskCallback(this, page == 0 ? 0 : 200), new TaskFinishedCallback(this), previewLoader);
        ThumbnailLoadTask task = new ThumbnailLoadTask(page, LoadTaskType.WidgetPreviews);
        runningTasks.add(task);
        // Runs on the shared thread pool, so several pages can load at once.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }

    /** Draws the previews; a cancelled task stops between two widgets. */
    void loadPreviewsInBackground(PreviewLoadTask task, PreviewLoadData data) {
        for (Object item : data.items) {
            // Checked before each widget, so a cancel stops between previews and generatedImages
            // may end short.
            if (task != null && task.isCancelled()) {
                return;
            }
            // Images are added in item order, so image i belongs to the page's child i.
            data.generatedImages.add(data.previewLoader.getPreview((PendingAddItemInfo) item));
        }
    }

    /** Shows the loaded previews on their page. */
    void onPreviewsLoaded(PreviewLoadData data) {
        // A page index beyond the current pages is dropped.
        if (data.page >= widgetPages.size()) {
            return;
        }
        WidgetPageLayout page = widgetPages.get(data.page);
        // Stops at the shorter of images and children, so a result cut short by cancelling fills
        // only the first cells.
        for (int i = 0; i < data.generatedImages.size() && i < page.getChildCount(); i++) {
            ((PagedViewWidget) page.getChildAt(i)).applyPreview(data.generatedImages.get(i));
        }
    }

    /**
     * Binds the widget taken from the drawer and makes its view, so that the drop shows it at once;
     * an id that could not be bound is given back and the drop asks for the binding.
     */
    private void prebindWidget(PendingAddWidgetInfo widget) {
        // State is reset so a previous widget's outcome can't be read as this one's.
        widget.boundWidget = null;
        widgetBindState = 0;
        new BindWidgetRunnable(this, null, widget).run();
        new CreateWidgetViewRunnable(this, widget.info, widget).run();
        if (widgetBindState != 2) {
            // Below state 2 the id held in pendingWidgetId is given back to the widget host.
            launcher.getAppWidgetHost().deleteAppWidgetId(pendingWidgetId);
        }
    }
}
