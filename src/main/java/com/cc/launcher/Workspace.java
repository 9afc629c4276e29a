/*
 * Lays the desktop pages out side by side, each in its own view-width slot, and scrolls so the
 * current page is shown. Touches turn the page on a swipe of more than a quarter of the width, run
 * the two-finger up and down gestures, and reach overlays before the pages. setState animates
 * every page's scale and frame alpha together with a shared dim; isBusy is true while this runs,
 * and runWhenReady defers work until then. Moving a desktop item runs through startItemDrag,
 * onDragOver and onDrop, while items from the drawer go through onDropExternal. Removing packages
 * walks the pages, the dock and folders with two filters, deletes the matching items, then
 * refreshes the model and the drawer.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.SystemSettingsUtil;

import java.util.ArrayList;

/**
 * The desktop: pages (CellLayouts) side by side, one shown at a time. A horizontal swipe turns
 * the page; in the edit mode (OVERVIEW) the pages shrink and show their frames.
 */
public class Workspace extends ViewGroup {

    /**
     * Length in ms shared by every animator of a state transition.
     */
    private static final int TRANSITION_DURATION = 250;
    /**
     * Page scale in overview; estimateItemSize uses the same factor for spring-loaded sizes.
     */
    private static final float OVERVIEW_SCALE = 0.8f;

    /**
     * Static, so it is shared by all instances, and each constructor sets it again from the
     * settings.
     */
    static boolean swipeDownEnabled;
    /** A swipe left on the first page opens the sidebar (the sidebar's swipe-left option). */
    static boolean swipeLeftEnabled;
    /** A double tap locks the screen when no double-tap action is chosen. */
    static boolean lockOnDoubleTap = true;

    final Launcher launcher;
    /**
     * setState sets this to true only when the new state is NORMAL.
     */
    boolean doubleTapEnabled = true;
    /**
     * Per-page frame alphas at the start and end of a transition, indexed by page position;
     * setState rebuilds both arrays for the current page count.
     */
    float[] startBackgroundAlphas = new float[0];
    float[] finalBackgroundAlphas = new float[0];
    /**
     * onAnimationFinished takes this task, clears it and posts it.
     */
    Runnable pendingRunnable;
    /**
     * Set when the size changes in overview; relayout clears it.
     */
    boolean needsRelayout;
    WorkspaceState state = WorkspaceState.NORMAL;
    /**
     * setState sets this at the start of a transition; isBusy reports it.
     */
    boolean inStateTransition;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /** A second finger touched since the first came down; then a fling is no swipe. */
    boolean multiTouch;
    /** The two fingers' mean height when the second came down; NaN once they pinch. */
    float twoFingerY = Float.NaN;
    /**
     * System touch slop in px: beyond it a move turns pages, a long-pressed item counts as moved,
     * and a two-finger shift counts as a gesture.
     */
    private final int touchSlop;
    /**
     * Index of the shown page, clamped to the existing pages by setCurrentPage.
     */
    private int currentPage;
    /**
     * 0 to 1; scales the dim that dispatchDraw paints behind the pages.
     */
    private float backgroundAlpha;
    private float downX;
    /**
     * True once the current gesture has moved horizontally past the slop, so the workspace takes
     * its events.
     */
    private boolean paging;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be inflated in a Launcher activity; any other context fails this cast.
        launcher = (Launcher) context;
        WorkspaceGestureListener gestureListener = new WorkspaceGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
        // Quick scale is off, so a double tap followed by a drag is not read as a pinch.
        scaleDetector.setQuickScaleEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The saved home page is used as is until setCurrentPage clamps it.
        currentPage = AppSettings.getHomeScreen(context);
        swipeDownEnabled = com.cc.launcher.setting.pref.AppSettings.isSwipeDownEnabled(context);
        swipeLeftEnabled = AppSettings.isSwipeLeftSidebarEnabled(context);
        // The margin setting counts steps of 8 dp: setting 2 at density 2.0 gives 2*8*2 = 32 px on
        // each side.
        int margin = (int) (AppSettings.getDesktopMargin(context) * 8 * getResources().getDisplayMetrics().density);
        setPadding(margin, margin, margin, margin);
        // Without this, a ViewGroup skips draw() and calls dispatchDraw directly, so the overlays
        // would never be drawn.
        setWillNotDraw(false);
    }

    public int getScreenCount() {
        return getChildCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public CellLayout getPageAt(int index) {
        return (CellLayout) getChildAt(index);
    }

    public void setCurrentPage(int page) {
        // With 5 pages, 7 becomes 4 and -1 becomes 0; with no pages the result is 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // Jumps to the page without animating by scrolling one view width per page.
        scrollTo(currentPage * getWidth(), 0);
        // The launcher is told on every call, even when the page did not change.
        launcher.onPageChanged(currentPage);
    }

    /** Makes the page shown now the one that the home button and the start show. */
    public void setCurrentPageAsHome() {
        AppSettings.setHomeScreen(getContext(), currentPage);
    }

    public void setShown(boolean shown) {
        // INVISIBLE keeps the view's place in the layout, unlike GONE.
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    boolean isBusy() {
        return inStateTransition;
    }

    /** Runs the task now, or once the running state transition has ended. */
    void runWhenReady(Runnable task) {
        if (isBusy()) {
            // The task is handed to a posted DeferUntilReadyRunnable instead of running now.
            post(new DeferUntilReadyRunnable(this, task));
        } else {
            task.run();
        }
    }

    void relayout() {
        needsRelayout = false;
        requestLayout();
    }

    /** Darkens the desktop behind the pages, 0 (not at all) to 1. */
    void setBackgroundAlpha(float alpha) {
        backgroundAlpha = alpha;
        invalidate();
    }

    boolean isInOverview() {
        return state == WorkspaceState.OVERVIEW;
    }

    /** Shrinks the pages for editing, or brings them back. */
    void setState(WorkspaceState newState) {
        // A repeat call with the same state starts no second animation.
        if (state == newState) {
            return;
        }
        state = newState;
        // Set before the animators start, so runWhenReady defers work from this point on.
        inStateTransition = true;
        doubleTapEnabled = newState == WorkspaceState.NORMAL;
        boolean overview = newState == WorkspaceState.OVERVIEW;
        int count = getChildCount();
        // New arrays sized to the current pages; each page's update listener uses its own index
        // into them.
        startBackgroundAlphas = new float[count];
        finalBackgroundAlphas = new float[count];
        ArrayList<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < count; i++) {
            CellLayout page = getPageAt(i);
            // Starting from each page's present alpha lets a reversed transition carry on without
            // a jump.
            startBackgroundAlphas[i] = page.getBackgroundAlpha();
            finalBackgroundAlphas[i] = overview ? 1f : 0f;
            // Hardware layers keep per-frame scaling cheap; clearPageLayers removes them at the
            // end.
            page.setLayerType(LAYER_TYPE_HARDWARE, null);
            // A 0 to 1 fraction that drives page i's update listener; the page's start and final
            // alphas are stored in the arrays above.
            ValueAnimator blend = ValueAnimator.ofFloat(0f, 1f);
            blend.addUpdateListener(overview ? new EnterOverviewAlphaUpdate(this, page, i)
                    : new ExitOverviewAlphaUpdate(this, page, i));
            animators.add(blend);
            // With a single value the animator runs from the page's present scale to the target.
            animators.add(ObjectAnimator.ofFloat(page, "scaleX", overview ? OVERVIEW_SCALE : 1f));
            animators.add(ObjectAnimator.ofFloat(page, "scaleY", overview ? OVERVIEW_SCALE : 1f));
        }
        // Starts from the present dim, so an interrupted transition continues from where it
        // stopped.
        ValueAnimator background = ValueAnimator.ofFloat(backgroundAlpha, overview ? 1f : 0f);
        background.addUpdateListener(new BackgroundAlphaListener(this));
        animators.add(background);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // All animators share one duration and start together.
        set.setDuration(TRANSITION_DURATION);
        set.addListener(new WorkspaceAnimatorListener(this));
        set.start();
    }

    void onAnimationFinished() {
        // Cleared before posting, so a later finish cannot post the same task a second time.
        Runnable pending = pendingRunnable;
        pendingRunnable = null;
        post(new ResetAndRunRunnable(this, pending));
    }

    void onStateTransitionEnd() {
        post(new DeferredRelayoutRunnable(this));
    }

    /** The end of a state transition: the pages leave their animation layers. */
    static void clearPageLayers(Workspace workspace) {
        for (int i = 0; i < workspace.getChildCount(); i++) {
            workspace.getChildAt(i).setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    /** The desktop, the dock and the drawer take the saved layout and apps again. */
    static void reloadItems(Workspace workspace) {
        // The model is refreshed before the items are bound, so binding uses the reloaded data.
        workspace.launcher.getModel().refresh();
        workspace.launcher.bindItems();
        workspace.launcher.refreshAllAppsView();
    }

    /** Runs the action chosen for a double tap. */
    static void runDoubleTapAction(Workspace workspace) {
        SystemSettingsUtil.performAction(AppSettings.getDoubleTapAction(workspace.launcher), workspace.launcher);
    }

    /** Runs the action chosen for the desktop gesture stored under the key; false in the edit mode or when none is chosen. */
    boolean runGestureAction(String key) {
        int action = AppSettings.getGestureAction(launcher, key);
        // The setting is read first; the action runs only in the normal state.
        if (state != WorkspaceState.NORMAL || action == AppSettings.ACTION_NONE) {
            return false;
        }
        SystemSettingsUtil.performAction(action, launcher);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (state == WorkspaceState.OVERVIEW) {
            // In overview the resize is only recorded, and the relayout waits for relayout().
            needsRelayout = true;
        }
        // Keeps the same page in view at the new width: page 2 at width 1080 scrolls to 2160.
        scrollTo(currentPage * w, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each page gets exactly the view's size minus padding: 1080 wide with 32 px on each
            // side gives 1016.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans i*width + left padding to (i+1)*width - right padding: with width 1080
            // and padding 32, page 1 runs from 1112 to 2128.
            getChildAt(i).layout(i * width + getPaddingLeft(), getPaddingTop(), (i + 1) * width - getPaddingRight(), b - t - getPaddingBottom());
        }
        // Re-scrolls after layout so the current page stays in view if widths changed.
        scrollTo(currentPage * width, 0);
        // Overlays are given the same layout bounds as the workspace.
        for (WorkspaceOverlay overlay : overlays) {
            overlay.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (backgroundAlpha > 0) {
            // Black with alpha only: backgroundAlpha 1 gives alpha 0x66 and 0.5 gives 0x33. It is
            // drawn before super, so it lies behind the pages.
            canvas.drawColor((int) (backgroundAlpha * 0x66) << 24);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the paging and multi-touch state.
                downX = event.getX();
                paging = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal travel passes the slop, the workspace takes the rest of the
                // gesture from its children.
                paging = Math.abs(event.getX() - downX) > touchSlop;
                break;
        }
        return paging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event first, so taps, flings and pinches are recognized
        // alongside paging.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            multiTouch = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            // Only the second finger's arrival records the start height; a third finger does not
            // restart it.
            multiTouch = true;
            twoFingerY = (event.getY(0) + event.getY(1)) / 2;
        } else if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            // Two fingers that moved up or down together, without pinching.
            float dy = (event.getY(0) + event.getY(1)) / 2 - twoFingerY;
            if (Math.abs(dy) > touchSlop) {
                // A negative dy means the fingers moved up the screen: from 800 to 700 gives -100,
                // the up gesture.
                runGestureAction(dy < 0 ? "pref_gesture_two_finger_up" : "pref_gesture_two_finger_down");
            }
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // Needs more than a quarter of the width, 270 px at 1080; a left swipe (dx < 0) goes
            // to the next page, and setCurrentPage stops at either end.
            if (!multiTouch && Math.abs(dx) > getWidth() / 4f) {
                setCurrentPage(currentPage + (dx < 0 ? 1 : -1));
            }
            paging = false;
        }
        super.onTouchEvent(event);
        // Always consumes the event, so the workspace keeps receiving the whole gesture.
        return true;
    }

    /**
     * Order of adding is the order of drawing and of touch priority.
     */
    private final ArrayList<WorkspaceOverlay> overlays = new ArrayList<WorkspaceOverlay>();

    /** Adds a layer that is drawn over the pages and may take touches first. */
    public void addOverlay(WorkspaceOverlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Overlays are drawn after the view and its children, so they lie on top.
        for (WorkspaceOverlay overlay : overlays) {
            overlay.onDraw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (WorkspaceOverlay overlay : overlays) {
            // The first overlay that returns true takes the event, and the pages never see it.
            if (overlay.onTouchEvent(event, this)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        for (WorkspaceOverlay overlay : overlays) {
            // Every overlay is told of each removed child.
            overlay.onChildrenChanged(this);
        }
    }

    /**
     * Cell chosen by the last drop; it is null when cellUnder found no room, and completeDrop
     * reads it only on a successful drop.
     */
    int[] targetCell = new int[2];
    final DragController dragController = new DragController(this);

    CellLayout getParentCellLayout(View child) {
        // Null for views that are not placed directly in a CellLayout.
        return child.getParent() instanceof CellLayout ? (CellLayout) child.getParent() : null;
    }

    CellLayout getCurrentCellLayout() {
        return getPageAt(currentPage);
    }

    /** The long-press menu of a desktop or dock item: what it offers depends on the item. */
    void showItemMenu(View view) {
        // The tag must be an ApplicationItem, or this cast fails.
        ApplicationItem item = (ApplicationItem) view.getTag();
        final DragObject dragObject = new DragObject(item);
        final WorkspaceItemActionListener listener = new WorkspaceItemActionListener(this, item, view);
        final View anchor = view;
        android.widget.PopupMenu menu = new android.widget.PopupMenu(getContext(), view);
        boolean app = item instanceof ShortcutInfo;
        if (app) {
            // Each item's numeric id reaches onMenuAction unchanged as the chosen action.
            menu.getMenu().add(0, 101, 0, R.string.menu_app_info);
        }
        menu.getMenu().add(0, 102, 0, R.string.menu_remove);
        if (app) {
            menu.getMenu().add(0, 103, 0, R.string.menu_uninstall);
        }
        if (view instanceof LauncherAppWidgetHostView || view instanceof ItopWidgetView) {
            menu.getMenu().add(0, 104, 0, R.string.menu_resize);
            // Widget views here must carry a LauncherAppWidgetInfo tag, or this cast fails.
            int widgetId = ((LauncherAppWidgetInfo) item).appWidgetId;
            if (view instanceof ItopWidgetView && (widgetId == 8091 || widgetId == 8090)) {
                // Only these two widget ids get a settings entry: 8091 maps to id 108 and 8090 to
                // 109.
                menu.getMenu().add(0, widgetId == 8091 ? 108 : 109, 0, R.string.menu_widget_settings);
            }
        } else {
            menu.getMenu().add(0, 105, 0, R.string.menu_edit);
        }
        if (app) {
            menu.getMenu().add(0, 106, 0, R.string.menu_share);
        }
        if (item.container == FavoritesTable.CONTAINER_DOCK) {
            // Only items in the dock get the gestures entry.
            menu.getMenu().add(0, 107, 0, R.string.menu_gestures);
        }
        menu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem menuItem) {
                listener.onMenuAction(menuItem.getItemId(), anchor, dragObject);
                return true;
            }
        });
        menu.show();
        // Kept so that a drag which moves the item can close the menu.
        itemMenu = menu;
    }

    /** The first cell of the page from which a span of the given size is free, or null. */
    int[] findCellForSpan(CellLayout page, int spanX, int spanY) {
        // Scans row by row, left to right, so the top-left-most free spot wins; a 2x2 span on a
        // 4x4 page tries x 0 to 2 on rows 0 to 2.
        for (int y = 0; y + spanY <= page.getCountY(); y++) {
            for (int x = 0; x + spanX <= page.getCountX(); x++) {
                if (isFree(page, x, y, spanX, spanY)) {
                    return new int[]{x, y};
                }
            }
        }
        // Null when no spot on the page fits the span.
        return null;
    }

    private static boolean isFree(CellLayout page, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                // Any occupied cell inside the rectangle rules the spot out.
                if (page.getChildAt(x, y) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the dragging finger rests at a side edge, where the pages turn. */
    private boolean atEdge;

    /** The dragging finger, in the launcher's root view: held at a side edge, it turns the page once. */
    void onDragOver(float x, float y) {
        // While a desktop item has not yet moved, the first call records the start point and later
        // calls measure the distance from it.
        if (draggedView != null && !itemMoved) {
            if (dragStartX < 0) {
                dragStartX = x;
                dragStartY = y;
            }
            // Counts as a move beyond the slop: with slop 24, a shift of (20, 15) is 25, so it is
            // a move.
            itemMoved = Math.hypot(x - dragStartX, y - dragStartY) > touchSlop;
            if (!itemMoved) {
                return;
            }
            // The first real move closes the long-press menu and shrinks the desktop into
            // overview.
            itemMenu.dismiss();
            setState(WorkspaceState.OVERVIEW);
        }
        // The outer tenth of each side: at 1080 px, x below 108 turns back and x above 972 turns
        // forward.
        float edge = launcher.mDragLayer.getWidth() / 10f;
        int direction = x < edge ? -1 : x > launcher.mDragLayer.getWidth() - edge ? 1 : 0;
        // Only entering an edge turns the page, so a finger held there turns it once until it
        // leaves.
        if (direction != 0 && !atEdge) {
            setCurrentPage(currentPage + direction);
        }
        atEdge = direction != 0;
    }

    /**
     * The item is dropped where the finger was lifted (in the launcher's root view): on the page
     * shown, at the cell under the finger, or at the page's first free cell when that one is taken.
     */
    void onDrop(DragObject dragObject, float x, float y) {
        // The edge state is reset so the next drag starts fresh.
        atEdge = false;
        CellLayout page = getCurrentCellLayout();
        if (draggedView != null) {
            // A long press released without moving drops nothing; it only ends the move.
            if (!itemMoved) {
                endItemMove(this);
                return;
            }
            // The item's own cells are free for it while it is moved.
            ((ViewGroup) draggedView.getParent()).removeView(draggedView);
            ApplicationItem item = (ApplicationItem) dragObject.dragInfo;
            // Null when the cell under the finger is taken; the item then goes back to its own
            // cell.
            targetCell = cellUnder(page, x, y, item.spanX, item.spanY);
            // Posted to run after the current drag callback; the last flag leaves overview only
            // when the drag did not start there.
            post(new ViewDropRunnable(this, draggedView, dragObject, targetCell != null, !dragFromOverview));
            return;
        }
        PendingAddItemInfo info = (PendingAddItemInfo) dragObject.dragInfo;
        int[] cell = cellUnder(page, x, y, info.spanX, info.spanY);
        // Drawer items fall back to the page's first free cell; when that is also null,
        // onDropExternal reports that there is no space.
        onDropExternal(info, cell != null ? cell : findCellForSpan(page, info.spanX, info.spanY));
    }

    /** The free cell under the point of the launcher's root view, on the page (which may be shrunk), or null. */
    private int[] cellUnder(CellLayout page, float x, float y, int spanX, int spanY) {
        int[] origin = new int[2];
        int[] pageOrigin = new int[2];
        launcher.mDragLayer.getLocationInWindow(origin);
        // Both origins are in window coordinates, which converts the root-view point into
        // workspace coordinates.
        getLocationInWindow(pageOrigin);
        // The page may be shrunk about its centre; the point is taken back to its unshrunk cells.
        float pageX = (x + origin[0] - pageOrigin[0] - getPaddingLeft() - page.getWidth() / 2f) / page.getScaleX() + page.getWidth() / 2f;
        float pageY = (y + origin[1] - pageOrigin[1] - getPaddingTop() - page.getHeight() / 2f) / page.getScaleY() + page.getHeight() / 2f;
        // The cell comes from the proportion and is clamped so the span fits: x 625 of 1000 on 4
        // columns gives 2, and a span 3 wide is pulled back to column 1.
        int cellX = Math.max(0, Math.min((int) (pageX * page.getCountX() / page.getWidth()), page.getCountX() - spanX));
        int cellY = Math.max(0, Math.min((int) (pageY * page.getCountY() / page.getHeight()), page.getCountY() - spanY));
        return isFree(page, cellX, cellY, spanX, spanY) ? new int[]{cellX, cellY} : null;
    }

    /** The desktop item being moved, and its long-press menu, which a move closes. */
    private View draggedView;
    private android.widget.PopupMenu itemMenu;
    /**
     * True when the move began in overview; the drop then keeps the desktop shrunk.
     */
    private boolean dragFromOverview;
    /**
     * Set once the finger passes the slop; until then a release cancels the move.
     */
    private boolean itemMoved;
    /**
     * -1 means no start point has been recorded yet; endItemMove sets it back.
     */
    private float dragStartX = -1;
    private float dragStartY;

    /** A long-pressed item of a desktop page: once the finger moves, the item follows it. */
    void startItemDrag(View view) {
        // Views whose parent is not a child of the workspace, such as dock items, are ignored.
        if (view.getParent() == null || view.getParent().getParent() != this) {
            return;
        }
        draggedView = view;
        dragFromOverview = isInOverview();
        dragController.startDrag(new DragObject(view.getTag()));
    }

    /**
     * The moved item goes to targetCell of the page shown and is saved there, or back to its own
     * cell when the drop found no room; the shrunk desktop is left unless the move began in it.
     */
    void completeDrop(View view, DragObject dragObject, boolean successfulDrop, boolean exitSpringLoaded) {
        ApplicationItem item = (ApplicationItem) dragObject.dragInfo;
        if (successfulDrop) {
            // Saved only on success, under the desktop container, the shown page and targetCell.
            LauncherModel.addOrMoveItemInDatabase(launcher, item, FavoritesTable.CONTAINER_DESKTOP, currentPage, targetCell[0], targetCell[1]);
        }
        // The view is re-added at the item's screen and cells; after a failed drop these still
        // hold its old place.
        getPageAt((int) item.screen).addViewToCell(view, item.cellX, item.cellY, item.spanX, item.spanY);
        if (exitSpringLoaded) {
            launcher.exitSpringLoadedDragModeDelayed(successfulDrop, false, null);
        }
    }

    /** The end of a desktop item's move: the next long press starts afresh. */
    static void endItemMove(Workspace workspace) {
        // Clears all per-move state, including the start point, so the next long press is measured
        // afresh.
        workspace.draggedView = null;
        workspace.itemMoved = false;
        workspace.dragStartX = -1;
    }

    /**
     * An item taken from the drawer is dropped on the page shown, at the cell, and the edit mode
     * ends; it says so when the page is full.
     */
    void onDropExternal(PendingAddItemInfo info, int[] cell) {
        if (cell == null) {
            // With no free cell the user is told. A widget view bound for this drop leaves the
            // drag layer, and its id is freed on a worker thread.
            android.widget.Toast.makeText(getContext(), R.string.out_of_space, android.widget.Toast.LENGTH_SHORT).show();
            if (info instanceof PendingAddWidgetInfo && ((PendingAddWidgetInfo) info).boundWidget != null) {
                launcher.mDragLayer.removeView(((PendingAddWidgetInfo) info).boundWidget);
                new AppWidgetDeleteThread(launcher, "deleteAppWidgetId", ((PendingAddWidgetInfo) info).boundWidget.getAppWidgetId()).start();
            }
            // Overview still ends when the drop fails.
            post(new SpringLoadedExitRunnable(this));
            return;
        }
        // Set in the shared field before the drop runnables are posted.
        targetCell = cell;
        // Built-in widgets (PendingAddItopWidgetInfo) take their own drop runnable; all other
        // items share DropItemRunnable.
        post(info instanceof PendingAddItopWidgetInfo
                ? new WidgetDropRunnable(this, (PendingAddItopWidgetInfo) info, info, FavoritesTable.CONTAINER_DESKTOP, currentPage)
                : new DropItemRunnable(this, info, info, FavoritesTable.CONTAINER_DESKTOP, currentPage));
        // Posted after the drop, so the queue runs the drop first.
        post(new SpringLoadedExitRunnable(this));
    }

    /**
     * Removes the desktop, dock and folder items of the removed packages; the model and the
     * drawer then read the apps again.
     */
    void removeItemsByPackageName(java.util.HashSet<String> packageNames) {
        java.util.HashMap<ApplicationItem, View> viewsByItem = new java.util.HashMap<ApplicationItem, View>();
        java.util.HashSet<android.content.ComponentName> components = new java.util.HashSet<android.content.ComponentName>();
        // First pass: every app item goes to a filter holding the package names and the empty
        // component set. The second filter then receives that set to collect folder children and
        // views to remove.
        mapOverItems(new PackageMatchFilter(this, packageNames, components), viewsByItem);
        java.util.HashMap<FolderInfo, ArrayList<ShortcutInfo>> folderChildren = new java.util.HashMap<FolderInfo, ArrayList<ShortcutInfo>>();
        ArrayList<View> views = new ArrayList<View>();
        mapOverItems(new FolderAndViewFilter(this, components, folderChildren, views, viewsByItem), viewsByItem);
        for (View view : views) {
            ((ViewGroup) view.getParent()).removeView(view);
            LauncherModel.deleteItem(launcher, (ApplicationItem) view.getTag());
        }
        for (java.util.Map.Entry<FolderInfo, ArrayList<ShortcutInfo>> entry : folderChildren.entrySet()) {
            // Children leave the folder's contents before each is deleted.
            entry.getKey().contents.removeAll(entry.getValue());
            for (ShortcutInfo child : entry.getValue()) {
                LauncherModel.deleteItem(launcher, child);
            }
        }
        // Both refreshes are posted, so they run after this pass finishes.
        post(new ModelRefreshRunnable(this));
        post(new AllAppsRefreshRunnable(this));
    }

    /** Shows each app item of the pages, the dock and their folders to the filter. */
    private void mapOverItems(ItemFilter filter, java.util.HashMap<ApplicationItem, View> viewsByItem) {
        ArrayList<ViewGroup> containers = new ArrayList<ViewGroup>();
        for (int i = 0; i < getChildCount(); i++) {
            containers.add(getPageAt(i));
        }
        // The dock is searched along with the pages.
        containers.add(launcher.mHotseat);
        for (ViewGroup container : containers) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                Object tag = view.getTag();
                // Apps without an explicit component are skipped.
                if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent.getComponent() != null) {
                    viewsByItem.put((ShortcutInfo) tag, view);
                    // A top-level app is passed as both its own container and the item.
                    filter.matches((ShortcutInfo) tag, (ShortcutInfo) tag, ((ShortcutInfo) tag).intent.getComponent());
                } else if (tag instanceof FolderInfo) {
                    // Iterates over a copy, so the folder's list can change during the walk
                    // without breaking the loop.
                    for (ShortcutInfo child : new ArrayList<ShortcutInfo>(((FolderInfo) tag).contents)) {
                        if (child.intent.getComponent() != null) {
                            filter.matches((FolderInfo) tag, child, child.intent.getComponent());
                        }
                    }
                }
            }
        }
    }

    /** The size in pixels of a span of cells on the page shown; shrunk as in the edit mode when springLoaded. */
    int[] estimateItemSize(int spanX, int spanY, boolean springLoaded) {
        CellLayout page = getCurrentCellLayout();
        float scale = springLoaded ? OVERVIEW_SCALE : 1f;
        // Integer math comes before scaling: span 2 on a 1000 px page of 4 columns is 2*1000/4 =
        // 500, or 400 when spring-loaded at 0.8.
        return new int[]{(int) (spanX * page.getWidth() / page.getCountX() * scale),
                (int) (spanY * page.getHeight() / page.getCountY() * scale)};
    }
}
