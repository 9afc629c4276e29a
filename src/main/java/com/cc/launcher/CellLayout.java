/*
 * A ViewGroup that splits its size into countX by countY equal cells, then sizes and places each
 * child by the cell and span in its CellLayout.LayoutParams. Every child must carry those
 * LayoutParams, as addViewToCell sets them, because onMeasure and onLayout cast them without a
 * check. A child's box is its span of cells shrunk by cellGap on each side. A faint white frame is
 * drawn behind the children at the alpha given to setBackgroundAlpha.
 */
package com.cc.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One desktop page, or the dock: a grid of cells in which each item takes its span of cells.
 */
public class CellLayout extends ViewGroup {

    private int countX;
    private int countY;
    private float backgroundAlpha;
    /** The margin that each item keeps inside its cells (the grid margin setting). */
    private final int cellGap;
    private final Paint backgroundPaint = new Paint();

    /** Where a child lies in the grid. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int spanX;
        public int spanY;

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        countX = 4;
        countY = 5;
        // The grid margin setting times 4 dp, in pixels: a setting of 2 at density 3 gives 2 × 4 ×
        // 3 = 24 pixels.
        cellGap = (int) (com.cc.launcher.setting.data.AppSettings.getGridMargin(context) * 4 * context.getResources().getDisplayMetrics().density);
        backgroundPaint.setColor(0xFFFFFFFF);
        // ViewGroups skip onDraw by default; this turns it on so the frame can be drawn.
        setWillNotDraw(false);
    }

    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        // The cells are measured again for the new counts.
        requestLayout();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public void addViewToCell(View child, int cellX, int cellY, int spanX, int spanY) {
        addView(child, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    /** The child whose span covers the cell, or null. */
    public View getChildAt(int cellX, int cellY) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (cellX >= lp.cellX && cellX < lp.cellX + lp.spanX && cellY >= lp.cellY && cellY < lp.cellY + lp.spanY) {
                return child;
            }
        }
        return null;
    }

    /** The frame drawn behind the page while the desktop is edited, 0 (none) to 1. */
    public void setBackgroundAlpha(float alpha) {
        // Setting the same value skips the redraw.
        if (backgroundAlpha != alpha) {
            backgroundAlpha = alpha;
            invalidate();
        }
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundAlpha > 0) {
            // Alpha 1 maps to 64 of 255, so the frame is at most about a quarter opaque.
            backgroundPaint.setAlpha((int) (backgroundAlpha * 64));
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: 1080 pixels over 4 columns gives 270 per cell.
        // countX and countY must be above zero here.
        int cellWidth = width / countX;
        int cellHeight = height / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // With cells 270 pixels wide, spanX 2 and a gap of 24, the child gets exactly 540 − 48
            // = 492 pixels.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.spanX - 2 * cellGap, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.spanY - 2 * cellGap, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / countX;
        int cellHeight = (b - t) / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A child in column 1 with those numbers starts at 270 + 24 = 294. Its measured width
            // then ends it one gap short of its span's right edge.
            int left = lp.cellX * cellWidth + cellGap;
            int top = lp.cellY * cellHeight + cellGap;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** A folder of the page closed: the other items show fully again. */
    public void resetFolderState() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is set back to full opacity, whatever lowered it.
            getChildAt(i).setAlpha(1f);
        }
    }
}
