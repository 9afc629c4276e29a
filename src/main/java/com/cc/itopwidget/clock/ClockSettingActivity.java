package com.cc.itopwidget.clock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cc.launcher.Launcher;

/**
 * The clock widget's settings screen, opened from the widget's long-press menu.
 */
public class ClockSettingActivity extends Activity {

    static final String EXTRA_NEW_WIDGET = "extra_new_widget";

    public static void start(Launcher launcher, int requestCode, boolean newWidget) {
        launcher.startActivityForResult(new android.content.Intent(launcher, ClockSettingActivity.class)
                .putExtra(EXTRA_NEW_WIDGET, newWidget), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(android.text.format.DateFormat.is24HourFormat(this) ? "24 h" : "12 h");
        setContentView(text);
        setResult(RESULT_OK);
    }
}
