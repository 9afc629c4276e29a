/*
 * A modal ListPopupWindow that is its own item-click listener. It reads the MenuItem at the
 * clicked position and passes it to the owning spinner's itemListener when one is set. It closes
 * after every pick.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

/**
 * The drop-down list of a SimpleSpinner: a chosen row goes to the spinner's item listener and
 * closes the list.
 */
public class SpinnerPopup extends ListPopupWindow implements AdapterView.OnItemClickListener {
    private final SimpleSpinner spinner;

    public SpinnerPopup(SimpleSpinner spinner, Context context, AttributeSet attrs, int defStyle) {
        // 0 goes in as the style attribute, so the given defStyle is used as the style resource.
        super(context, attrs, 0, defStyle);
        this.spinner = spinner;
        setModal(true);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (spinner.itemListener != null) {
            // The adapter set on this popup must return MenuItem objects, or this cast throws.
            spinner.itemListener.onMenuItemClick((MenuItem) parent.getItemAtPosition(position));
        }
        dismiss();
    }
}
