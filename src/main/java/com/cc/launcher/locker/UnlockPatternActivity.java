/*
 * Reuses the pattern screen inherited from ChooseLockPattern but replaces its check: the drawn
 * dots are compared with the stored pattern instead of being drawn twice and saved. A match
 * finishes with RESULT_OK; a miss only changes the hint.
 */
package com.cc.launcher.locker;

import android.app.Activity;
import android.content.Intent;

import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;

/**
 * Asks for the guest mode's unlock pattern; the result is OK once it was drawn right.
 */
public class UnlockPatternActivity extends ChooseLockPattern {

    /** The title, when given, replaces the screen's own; the message is not shown. */
    public static void startForResult(Activity activity, int requestCode, String title, String message) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    void onPatternEntered(String entered) {
        // The comparison is on the exact index string, so the same dots in another order do not
        // match.
        if (entered.equals(AppSettings.getLockPattern(this))) {
            setResult(RESULT_OK);
            finish();
        } else {
            // The screen stays open for another try, and nothing counts the failures.
            hint.setText(R.string.lock_pattern_wrong);
        }
    }
}
