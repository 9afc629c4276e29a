/*
 * A GridView that measures itself to the full height of its content instead of scrolling.
 * configureLayout sets spacing, padding, column width and column count from the Launcher's circle
 * and screen-size flags, and onMeasure then replaces whatever height spec the parent passes.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.cc.launcher.Launcher;
import com.cc.launcher.R;

public class UnSupportScrollGridView extends GridView {
	public UnSupportScrollGridView(Context context) {
		super(context);
	}

	public UnSupportScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnSupportScrollGridView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void configureLayout(int columnWidth, int minColumnWidth, int numColumns) {
		// Horizontal spacing is a fixed 15 px in every branch.
		setHorizontalSpacing(15);
		  // isCircle is tested first, then isSmallPhone before isMiddlePhone, so when both size
		  // flags are set the small branch wins.
		  if (Launcher.isCircle) {
              if (Launcher.isSmallPhone) {
                  // Small screens keep their current top and bottom padding; only the spacing
                  // changes.
                  setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.all_apps_category_list_small_spacing));
              } else if (Launcher.isMiddlePhone) {
              	setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
                  setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.all_apps_card_category_list_middle_spacing));
              } else {
              	setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
                  setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.all_apps_card_category_list_spacing));
              }
          } else if (Launcher.isSmallPhone){
              setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.all_apps_category_list_small_spacing));
          } else if (Launcher.isMiddlePhone) {
              // Middle screens without the circle flag get 1 px of top and bottom padding.
              setPadding(getPaddingLeft(),1 , getPaddingRight(), 1);
              setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.all_apps_category_list_middle_spacing));
          }else {
              // Default screens use the same dimen for both top and bottom padding.
              setPadding(getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.all_apps_category_list_bottom_spacing), getPaddingRight(),
                      getResources().getDimensionPixelSize(R.dimen.all_apps_category_list_bottom_spacing));
              setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.all_apps_category_list_spacing));
          }
		setGravity(Gravity.CENTER);
		// The column width never drops below minColumnWidth: 80 and 96 give 96.
		setColumnWidth(Math.max(columnWidth, minColumnWidth));
		setNumColumns(numColumns);
	}

	// Measure with an unbounded-like height so the grid shows all rows without scrolling
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 536870911 equals Integer.MAX_VALUE >> 2, which fits within a MeasureSpec's size bits;
		// the parent's height spec is discarded.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
