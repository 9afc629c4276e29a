/*
 * Turns taps on the layout's dot views into a string of their indexes and takes that string when
 * the done view is clicked. onCreate tags each child of the dots group with its index and routes
 * every dot and the done view to onClick. onClick either appends a dot or clears the board and
 * hands the finished string to onPatternEntered. That method runs a two-step check held in
 * firstPattern and saves through AppSettings on a match; a subclass replaces only that step.
 */
package com.cc.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;

/**
 * Lets the user set the guest mode's unlock pattern: the dots tapped in order, at least four, then
 * the same again to confirm.
 */
public class ChooseLockPattern extends Activity implements View.OnClickListener {

    static final int MIN_DOTS = 4;
    private final StringBuilder pattern = new StringBuilder();
    /**
     * Null until a long enough first drawing is taken; it then holds that drawing until the
     * confirmation matches or fails.
     */
    private String firstPattern;
    TextView hint;
    private ViewGroup dots;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern);
        hint = (TextView) findViewById(R.id.pattern_hint);
        hint.setText(R.string.lock_pattern_draw);
        dots = (ViewGroup) findViewById(R.id.pattern_dots);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The tag is the child's index as text, so a pattern is a string of indexes such as
            // "0367".
            dots.getChildAt(i).setTag(String.valueOf(i));
            dots.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.pattern_done).setOnClickListener(this);
        // Only set when a caller passed a title; otherwise the screen keeps its own.
        if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.pattern_done) {
            // A dot already in the pattern is ignored, so each dot counts once: taps on 2, 5, 2, 7
            // give "257".
            if (pattern.indexOf((String) v.getTag()) < 0) {
                pattern.append(v.getTag());
                v.setActivated(true);
            }
            return;
        }
        // Copied before clearing, because clearPattern empties the builder.
        String entered = pattern.toString();
        // The dots are reset before the check, so every outcome starts the next drawing on an
        // empty board.
        clearPattern();
        onPatternEntered(entered);
    }

    void clearPattern() {
        pattern.setLength(0);
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setActivated(false);
        }
    }

    /** Takes the pattern once it was drawn twice alike. */
    void onPatternEntered(String entered) {
        if (entered.length() < MIN_DOTS) {
            // firstPattern is left as it was, so a too-short confirmation does not throw away a
            // first drawing already taken.
            hint.setText(R.string.lock_pattern_too_short);
        } else if (firstPattern == null) {
            firstPattern = entered;
            hint.setText(R.string.lock_pattern_confirm);
        } else if (firstPattern.equals(entered)) {
            AppSettings.setLockPattern(this, entered);
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch drops the first drawing, so both must be drawn again.
            firstPattern = null;
            hint.setText(R.string.lock_pattern_mismatch);
        }
    }
}
