/*
 * Dialog built on the custom_alert_dialog layout, whose parts are filled in by chained setters.
 * The constructor sets the layout, so every setter after it finds its title, message, button or
 * custom frame by id and makes that view visible. Each setter except setView returns the dialog.
 * The three buttons share one private helper, and the dialog closes itself whenever its window
 * loses focus.
 */
package com.welrovan.themestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.themestore.R;

/**
 * AlertDialog
 */
public class CustomAlertDialog extends Dialog {

    Context mContext;

    private View mContentView;

    /**
     * Uses the CustomAlertDialog style as the theme.
     */
    public CustomAlertDialog(Context context) {
        this(context, R.style.CustomAlertDialog);
    }

    /**
     * The content view must be set here, before any setter, because every setter looks its views
     * up in this layout.
     */
    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.custom_alert_dialog);
        // Asks for the window to sit in the middle of the screen by changing the gravity on its
        // layout attributes.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;

    }

    /**
     * Shared by the positive, negative and play store setters. It finds the button by id, shows
     * it, loads its text from the string resource and sets the click listener. An id that is not
     * in the layout is ignored, and the dialog is still returned.
     */
    private CustomAlertDialog setButton(int id, int resId, View.OnClickListener l) {
        Button btn = (Button) findViewById(id);
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(mContext.getResources().getString(resId));
            btn.setOnClickListener(l);
        }
        return this;
    }

    /**
     * Same as the resource version, but the text is given directly.
     */
    private CustomAlertDialog setButton(int id, String text, View.OnClickListener l) {
        Button btn = (Button) findViewById(id);
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
            btn.setOnClickListener(l);
        }
        return this;
    }

    /**
     * Returns the content view set by setView.
     */
    public View getView() {
        return mContentView;
    }

    /**
     * Dismisses on every loss of focus and never calls the superclass method, so any window that
     * takes focus from the dialog closes it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus)
            dismiss();
    }

    /**
     * Method setCustomTitle shows the title layout and sets the dialog title
     *
     * @param textResId string resource id of the title
     */
    public CustomAlertDialog setCustomTitle(int textResId) {
        // Unlike the text setters, this uses the title layout without a null check, so the layout
        // must contain title_layout.
        View contentview = findViewById(R.id.title_layout);
        contentview.setVisibility(View.VISIBLE);
        TextView t = (TextView) contentview.findViewById(R.id.custom_title);
        if (t != null) {
            t.setText(mContext.getResources().getString(textResId));
        }
        return this;
    }

    /**
     * Method setCustomTitle shows the title layout and sets the dialog title
     *
     * @param text the title
     */
    public CustomAlertDialog setCustomTitle(String text) {
        View contentview = findViewById(R.id.title_layout);
        contentview.setVisibility(View.VISIBLE);
        TextView t = (TextView) contentview.findViewById(R.id.custom_title);
        if (t != null) {
            t.setText(text);
        }
        return this;
    }

    /**
     * Method setMessage has set dialog text message
     *
     * @param resId string resource id of the message
     */
    public CustomAlertDialog setMessage(int resId) {
        // If the prompt view is missing, this does nothing but still returns the dialog.
        TextView t = (TextView) findViewById(R.id.prompt);
        if (t != null) {
            t.setText(mContext.getResources().getString(resId));
            t.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Method setMessage has set dialog text message
     *
     * @param text the message
     */
    public CustomAlertDialog setMessage(String text) {
        TextView t = (TextView) findViewById(R.id.prompt);
        if (t != null) {
            t.setText(text);
            t.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Method setNegativeButton has set dialog cancel button with
     * string id resId and onclick listener l.
     *
     * @param resId string resource id of the button text
     */
    public CustomAlertDialog setNegativeButton(int resId, View.OnClickListener l) {
        return setButton(R.id.btn_cancel, resId, l);
    }


    /**
     * Method setNegativeButton has set dialog cancel button
     *
     * @param text the button text
     */
    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener l) {
        return setButton(R.id.btn_cancel, text, l);
    }

    /**
     * Method setPlayStoreButton
     *
     * @param resId string resource id of the button text
     */
    public CustomAlertDialog setPlayStoreButton(int resId, View.OnClickListener l) {
        // The third button, btn_play_store, is handled the same way as the ok and cancel buttons.
        return setButton(R.id.btn_play_store, resId, l);
    }

    /**
     * Method setPlayStoreButton has set play store button preseted
     *
     * @param text the button text
     */
    public CustomAlertDialog setPlayStoreButton(String text, View.OnClickListener l) {
        return setButton(R.id.btn_play_store, text, l);
    }


    /**
     * Method setPositiveButton has set ok button preseted
     *
     * @param resId string resource id
     * @param l     an on click listener to operation
     */
    public CustomAlertDialog setPositiveButton(int resId, View.OnClickListener l) {
        return setButton(R.id.btn_ok, resId, l);
    }

    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener l) {
        return setButton(R.id.btn_ok, text, l);
    }


    /**
     * Method setView has set view
     */
    public void setView(View v) {
        // Each call adds v to the custom frame without removing earlier views. Repeated calls
        // therefore stack views, while getView returns only the last one.
        FrameLayout fl = (FrameLayout) findViewById(R.id.custom);
        fl.setVisibility(View.VISIBLE);
        fl.addView(v);
        mContentView = v;
    }


}
