/*
 * Screen that assigns actions to the desktop gestures and the two buttons. onCreate pairs each key
 * in GESTURE_KEYS with the listener at the same index, then wires the two button checkboxes and
 * the reset row. It shows the summaries, and does so again on every resume. A button's row is
 * checked exactly when its key exists in SharedPreferences, so clearing or resetting removes keys
 * and then calls showSummaries to redraw. Enabling a button is confirmed through promptEnable, and
 * its action is chosen with startActionRequest. Reset is confirmed in a dialog and then run later
 * through the handler.
 */
package com.cc.launcher.setting.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;

/**
 * The actions of the desktop gestures and of buttons 3101 and 3102, each stored as an action code
 * under its key; a button's row is checked while it has an action.
 */
public class GestureAndButtonsPrefActivity extends PreferenceActivity {

    /**
     * Order matters: entry i gets listener i in onCreate. A new key needs a listener at the same
     * position, or the loop indexes past the listener array.
     */
    static final String[] GESTURE_KEYS = {"pref_gesture_double_tap", "pref_gesture_swipe_up", "pref_gesture_swipe_down_action",
            "pref_gesture_two_finger_up", "pref_gesture_two_finger_down", "pref_gesture_pinch_in", "pref_gesture_pinch_out",
            "pref_gesture_home", "pref_gesture_long_press", "pref_gesture_swipe_left"};
    /**
     * Created with the activity on the main thread, so posted work runs there after the current
     * event.
     */
    private final Handler handler = new Handler();
    CheckBoxPreference gestureButtonOnePref;
    CheckBoxPreference gestureButtonTwoPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_and_buttons_settings);
        addPreferencesFromResource(R.xml.settings_gestures);
        findViewById(R.id.gesture_back).setOnClickListener(new GestureAndButtonsBackClickListener(this));
        // Ten listeners for ten keys, paired by position with GESTURE_KEYS.
        Preference.OnPreferenceClickListener[] listeners = {new GestureAndButtonsDefaultClickListener(this),
                new GestureAndButtonsToggleClickListener(this), new GestureAndButtonsSwitchClickListener(this),
                new GestureAndButtonsSummaryClickListener(this), new GestureAndButtonsOptionClickListener(this),
                new GestureAndButtonsExtraClickListener(this), new GestureAndButtonsPreviewClickListener(this),
                new GestureAndButtonsAdvancedClickListener(this), new GestureAndButtonsRestoreClickListener(this),
                new GestureAndButtonsClickListener(this)};
        for (int i = 0; i < GESTURE_KEYS.length; i++) {
            findPreference(GESTURE_KEYS[i]).setOnPreferenceClickListener(listeners[i]);
        }
        gestureButtonOnePref = (CheckBoxPreference) findPreference("pref_gesture_button_one");
        gestureButtonOnePref.setOnPreferenceClickListener(new GestureButtonOneClickListener(this));
        gestureButtonTwoPref = (CheckBoxPreference) findPreference("pref_gesture_button_two");
        gestureButtonTwoPref.setOnPreferenceClickListener(new GestureButtonTwoClickListener(this));
        findPreference("pref_gesture_reset").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new AlertDialog.Builder(GestureAndButtonsPrefActivity.this).setMessage(R.string.pref_gesture_reset_message)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Posted rather than run inline, so the reset work starts only
                                // after this dialog click has returned.
                                handler.post(new GestureAndButtonsResetRunnable(GestureAndButtonsPrefActivity.this));
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
                return true;
            }
        });
        // Must follow the two button lookups above, because showSummaries reads both fields.
        showSummaries();
        LauncherSetting.applyWindowStyle(getWindow(), getResources());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSummaries();
    }

    private void showSummaries() {
        for (String key : GESTURE_KEYS) {
            LauncherSetting.showActionSummary(this, findPreference(key));
        }
        for (CheckBoxPreference button : new CheckBoxPreference[] {gestureButtonOnePref, gestureButtonTwoPref}) {
            // The key's presence alone decides the check, whatever action code is stored under it.
            button.setChecked(getPreferenceManager().getSharedPreferences().contains(button.getKey()));
            LauncherSetting.showActionSummary(this, button);
        }
    }

    /** Button 3101 or 3102 goes back to no action. */
    void clearButtonAction(int button) {
        // Any value other than 3101 clears button two.
        getPreferenceManager().getSharedPreferences().edit()
                .remove((button == 3101 ? gestureButtonOnePref : gestureButtonTwoPref).getKey()).commit();
        showSummaries();
    }

    /** Asks before a button gets an action; OK picks the action of the button just checked. */
    void promptEnable(Context context) {
        // The button code is fixed when the dialog is built. If both rows are checked, button one
        // (3101) is chosen; Cancel only closes the dialog.
        new AlertDialog.Builder(context).setMessage(R.string.pref_gesture_button_message)
                .setPositiveButton(R.string.confirm, new GestureAndButtonsConfirmClickListener(this,
                        gestureButtonOnePref.isChecked() ? 3101 : 3102))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Lets the user choose the action of button 3101 or 3102, as the gestures choose theirs. */
    void startActionRequest(Activity activity, int requestCode) {
        // Same rule as clearButtonAction: 3101 picks button one and every other code picks button
        // two. The dialog is shown on the activity passed in.
        LauncherSetting.showGestureActionDialog(activity, requestCode == 3101 ? gestureButtonOnePref : gestureButtonTwoPref);
    }

    /** Every gesture goes back to no action. */
    void resetGestures() {
        android.content.SharedPreferences.Editor editor = getPreferenceManager().getSharedPreferences().edit();
        // Only the gesture keys are removed, so button actions survive a reset. A single commit
        // writes all the removals together.
        for (String key : GESTURE_KEYS) {
            editor.remove(key);
        }
        editor.commit();
        showSummaries();
    }
}
