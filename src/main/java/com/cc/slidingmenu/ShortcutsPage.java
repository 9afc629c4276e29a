/*
 * A horizontal row of equal-width text shortcuts built from a labels array, an actions array and
 * an icon array. Each label's matching action string is stored as its view's tag. A click starts
 * an activity for that intent action. Subclasses pick other label and action arrays through the
 * package-private constructor.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.launcher.R;

/**
 * A row of shortcuts to system settings screens; a tap opens that screen.
 */
public class ShortcutsPage extends LinearLayout implements View.OnClickListener {

	final Handler handler;

	public ShortcutsPage(Context context, Handler handler) {
		this(context, handler, R.array.sidebar_shortcut_labels, R.array.sidebar_shortcut_actions);
	}

	ShortcutsPage(Context context, Handler handler, int labelsRes, int actionsRes) {
		super(context);
		this.handler = handler;
		String[] labels = context.getResources().getStringArray(labelsRes);
		String[] actions = context.getResources().getStringArray(actionsRes);
		TypedArray icons = context.getResources().obtainTypedArray(R.array.sidebar_shortcut_icons);
		// The labels array drives the loop, so the actions array needs at least as many entries.
		for (int i = 0; i < labels.length; i++) {
			TextView shortcut = new TextView(context);
			shortcut.setText(labels[i]);
			shortcut.setTag(actions[i]);
			shortcut.setGravity(Gravity.CENTER);
			shortcut.setTextColor(0xFFFFFFFF);
			// Icons wrap around: with 6 labels and 4 icons, shortcut 4 uses icon 0 and shortcut 5
			// uses icon 1. A missing resource id gives 0, which means no icon.
			shortcut.setCompoundDrawablesWithIntrinsicBounds(0, icons.getResourceId(i % icons.length(), 0), 0, 0);
			shortcut.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly among the shortcuts.
			addView(shortcut, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		icons.recycle();
	}

	@Override
	public void onClick(View v) {
		// The tag is an intent action string; NEW_TASK lets the activity start from the view's
		// context.
		getContext().startActivity(new Intent((String) v.getTag()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void destroy() {
		removeAllViews();
	}
}
