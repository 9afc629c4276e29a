/*
 * Draws a blue outline over a placed widget and turns a drag on it into a new span: on lift the
 * finger's travel is divided by the page's cell size, rounded to whole cells and added to the
 * current span. resize then checks the page bounds and the cells covered before updating the
 * layout params, the item and the database. The frame removes itself from the drag layer after
 * every lift, whether the resize took or not.
 */
package com.cc.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A frame over a widget: dragging it changes the widget's span by whole cells; the new span is
 * kept when it fits the page and covers no other item.
 */
final class AppWidgetResizeFrame extends View {

    final View widget;
    private final CellLayout page;
    private final Paint paint = new Paint();
    private float downX;
    private float downY;

    AppWidgetResizeFrame(Context context, View widget, CellLayout page) {
        super(context);
        this.widget = widget;
        this.page = page;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF29B6F6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the 4 px stroke so the outline is not clipped at the view's edges.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Cell size is the page size split evenly by its cell count, kept at least 1 px so the
            // divisions below never divide by zero.
            int cellWidth = Math.max(1, page.getWidth() / page.getCountX());
            int cellHeight = Math.max(1, page.getHeight() / page.getCountY());
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
            // Example: cells 200 px wide, span 2, finger moved 290 px right; 290 / 200 rounds to
            // 1, so spanX 3 is tried, while a move under half a cell keeps the span.
            resize(lp.spanX + Math.round((event.getRawX() - downX) / cellWidth),
                    lp.spanY + Math.round((event.getRawY() - downY) / cellHeight));
            ((DragLayer) getParent()).removeView(this);
        }
        return true;
    }

    /** Gives the widget the span when it fits; saves it. */
    boolean resize(int spanX, int spanY) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        // Rejects spans under 1 and spans past the page's right or bottom edge; the widget's cell
        // origin never moves, only its size.
        if (spanX < 1 || spanY < 1 || lp.cellX + spanX > page.getCountX() || lp.cellY + spanY > page.getCountY()) {
            return false;
        }
        for (int x = lp.cellX; x < lp.cellX + spanX; x++) {
            for (int y = lp.cellY; y < lp.cellY + spanY; y++) {
                View other = page.getChildAt(x, y);
                // Cells the widget itself covers don't count as taken, so growing or shrinking
                // over its own area passes.
                if (other != null && other != widget) {
                    return false;
                }
            }
        }
        lp.spanX = spanX;
        lp.spanY = spanY;
        widget.requestLayout();
        // The view's tag must be its ApplicationItem; its spans are set to match the layout params
        // so the saved row agrees with what is shown.
        ApplicationItem item = (ApplicationItem) widget.getTag();
        item.spanX = spanX;
        item.spanY = spanY;
        LauncherModel.addOrMoveItemInDatabase(getContext(), item, item.container, (int) item.screen, item.cellX, item.cellY);
        return true;
    }
}
