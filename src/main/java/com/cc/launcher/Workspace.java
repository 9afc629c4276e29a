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

    private static final int TRANSITION_DURATION = 250;
    private static final float OVERVIEW_SCALE = 0.8f;

    static boolean swipeDownEnabled;
    /** A double tap locks the screen when no double-tap action is chosen. */
    static boolean lockOnDoubleTap = true;

    final Launcher launcher;
    boolean doubleTapEnabled = true;
    float[] startBackgroundAlphas = new float[0];
    float[] finalBackgroundAlphas = new float[0];
    Runnable pendingRunnable;
    boolean needsRelayout;
    WorkspaceState state = WorkspaceState.NORMAL;
    boolean inStateTransition;

    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private int currentPage;
    private float backgroundAlpha;
    private float downX;
    private boolean paging;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        gestureDetector = new GestureDetector(context, new WorkspaceGestureListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        currentPage = AppSettings.getHomeScreen(context);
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
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        launcher.onPageChanged(currentPage);
    }

    /** Makes the page shown now the one that the home button and the start show. */
    public void setCurrentPageAsHome() {
        AppSettings.setHomeScreen(getContext(), currentPage);
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    boolean isBusy() {
        return inStateTransition;
    }

    /** Runs the task now, or once the running state transition has ended. */
    void runWhenReady(Runnable task) {
        if (isBusy()) {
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
        if (state == newState) {
            return;
        }
        state = newState;
        inStateTransition = true;
        doubleTapEnabled = newState == WorkspaceState.NORMAL;
        boolean overview = newState == WorkspaceState.OVERVIEW;
        int count = getChildCount();
        startBackgroundAlphas = new float[count];
        finalBackgroundAlphas = new float[count];
        ArrayList<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < count; i++) {
            CellLayout page = getPageAt(i);
            startBackgroundAlphas[i] = page.getBackgroundAlpha();
            finalBackgroundAlphas[i] = overview ? 1f : 0f;
            page.setLayerType(LAYER_TYPE_HARDWARE, null);
            ValueAnimator blend = ValueAnimator.ofFloat(0f, 1f);
            blend.addUpdateListener(overview ? new BackgroundAlphaUpdateA(this, page, i)
                    : new BackgroundAlphaUpdateB(this, page, i));
            animators.add(blend);
            animators.add(ObjectAnimator.ofFloat(page, "scaleX", overview ? OVERVIEW_SCALE : 1f));
            animators.add(ObjectAnimator.ofFloat(page, "scaleY", overview ? OVERVIEW_SCALE : 1f));
        }
        ValueAnimator background = ValueAnimator.ofFloat(backgroundAlpha, overview ? 1f : 0f);
        background.addUpdateListener(new BackgroundAlphaListener(this));
        animators.add(background);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(TRANSITION_DURATION);
        set.addListener(new WorkspaceAnimatorListener(this));
        set.start();
    }

    void onAnimationFinished() {
        Runnable pending = pendingRunnable;
        pendingRunnable = null;
        post(new ResetAndRunRunnable(this, pending));
    }

    void onStateTransitionEnd() {
        post(new DeferredRelayoutRunnable(this));
    }

    /** The end of a state transition: the pages leave their animation layers. */
    static void access$3500(Workspace workspace) {
        for (int i = 0; i < workspace.getChildCount(); i++) {
            workspace.getChildAt(i).setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    /** Runs the action chosen for a double tap. */
    static void access$2200(Workspace workspace) {
        SystemSettingsUtil.performAction(AppSettings.getDoubleTapAction(workspace.launcher), workspace.launcher);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (state == WorkspaceState.OVERVIEW) {
            needsRelayout = true;
        }
        scrollTo(currentPage * w, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(currentPage * width, 0);
        for (WorkspaceOverlay overlay : overlays) {
            overlay.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (backgroundAlpha > 0) {
            canvas.drawColor((int) (backgroundAlpha * 0x66) << 24);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                paging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                paging = Math.abs(event.getX() - downX) > touchSlop;
                break;
        }
        return paging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentPage(currentPage + (dx < 0 ? 1 : -1));
            }
            paging = false;
        }
        super.onTouchEvent(event);
        return true;
    }

    private final ArrayList<WorkspaceOverlay> overlays = new ArrayList<WorkspaceOverlay>();

    /** Adds a layer that is drawn over the pages and may take touches first. */
    public void addOverlay(WorkspaceOverlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (WorkspaceOverlay overlay : overlays) {
            overlay.onDraw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (WorkspaceOverlay overlay : overlays) {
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
            overlay.onChildrenChanged(this);
        }
    }
}
