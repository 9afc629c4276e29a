/*
 * A grid for AlphabeticAppsPage that draws a thin divider under its last row, but only when the
 * apps fill every row exactly. configureGrid sets the spacing from Launcher's static layout flags
 * and stores the column count that onDraw needs. It must run before the first draw, because onDraw
 * takes the item count modulo that count.
 */
package com.cc.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.cc.launcher.setting.prefs.AppSettings;

final class CardRowDividerGridView extends GridView {
    final AlphabeticAppsPage host;
    private Paint dividerPaint;
    private float density;
    private int columnCount;

    public CardRowDividerGridView(AlphabeticAppsPage host, Context context) {
        super(context);
        this.host = host;
        // One dp in pixels. It is the stroke width, and the divider sits 8 dp below the row.
        density = context.getResources().getDisplayMetrics().density*1.0f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(density);
        dividerPaint.setColor(AppSettings.getDividerColor(context));
        // Setting alpha after the color replaces the color's own alpha with 50 out of 255.
        dividerPaint.setAlpha(50);
        dividerPaint.setAntiAlias(true);
    }

    /**
     * Horizontal spacing is fixed at 15 px. Vertical spacing is 50 px on small phones and
     * otherwise a dimension chosen by whether the screen is round. The column width never drops
     * below minColumnWidth, so 80 with a minimum of 96 becomes 96.
     */
    public final void configureGrid(int columnWidth, int minColumnWidth, int numColumns) {
        setHorizontalSpacing(15);
        if (Launcher.isCircle) {
            if (Launcher.isSmallPhone) {
                setVerticalSpacing(50);
            } else {
                setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.draw_card_vertical_spacing));
            }
        } else {
            if (Launcher.isSmallPhone) {
                setVerticalSpacing(50);
            } else {
                setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.all_apps_vertical_spacing));
            }
        }
        setGravity(Gravity.CENTER);
        setColumnWidth(Math.max(columnWidth,  minColumnWidth));
        setNumColumns(numColumns);
        columnCount = numColumns;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On round screens the canvas is clipped to inset bounds after the grid itself is drawn,
        // so only the divider is trimmed.
        if (Launcher.isCircle) {
            canvas.clipRect(getLeft(), getTop() + getResources().getDimensionPixelOffset(R.dimen.draw_card_vertical_top_margin),
                    getRight() - getResources().getDimensionPixelOffset(R.dimen.draw_card_vertical_bottom_margin),
                    getBottom() - getResources().getDimensionPixelOffset(R.dimen.draw_card_vertical_bottom_margin));
        }

        int position = getFirstVisiblePosition();

        int itemCount;
        int leftPosition;
        int rightPosition;

        if (host.appsAdapter == null) {
            return;
        }

        if ((itemCount = host.appsAdapter.getAppCount()) <= 0) {
            return;
        }

        // The divider is only drawn when every row is full
        if (itemCount % columnCount != 0) {
            return;
        }

        // Child indexes of the last row: with first visible 0, they equal its adapter positions;
        // with first visible at half the items, the last row is children 0 to columnCount - 1. A
        // row whose children are not attached gets no line.
        if (position == 0) {
            // For example, with 12 items and 4 columns the line spans children 8 to 11 when the
            // first visible position is 0, and children 0 to 3 when it is 6.
            leftPosition = itemCount - columnCount;
            rightPosition = itemCount - 1;
        } else if (position == itemCount / 2) {
            leftPosition = 0;
            rightPosition = columnCount - 1;
        } else {
            return;
        }

        View leftView = getChildAt(leftPosition);
        View rightView = getChildAt(rightPosition);
        if (leftView == null || rightView == null) {
            return;
        }

        float left = leftView.getLeft();
        float y = leftView.getBottom() + 8.0f * density;
        float right = rightView.getRight();
        float y2 = rightView.getBottom() + 8.0f * density;

        canvas.drawLine(left, y, right, y2, dividerPaint);
    }
}
