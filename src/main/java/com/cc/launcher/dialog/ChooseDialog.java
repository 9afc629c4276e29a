/*
 * A title-less dialog whose content is a single FrameLayout that holds at most one view at a time,
 * wrapped to its own size.
 */
package com.cc.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A plain dialog that shows one view, such as a list of choices.
 */
public class ChooseDialog extends Dialog {

    private final FrameLayout content;

    public ChooseDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView, which Android enforces by
        // throwing once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new FrameLayout(context);
        setContentView(content);
    }

    /** Puts the view in the dialog at once, so its layout params can be set right after. */
    public void setContent(View view) {
        // Drops the previous view, so calling setContent again swaps the content instead of
        // stacking views.
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
