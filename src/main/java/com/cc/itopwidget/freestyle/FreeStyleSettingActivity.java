package com.cc.itopwidget.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cc.launcher.Launcher;

/**
 * The free-style widget's settings screen, for the widget of the given item id.
 */
public class FreeStyleSettingActivity extends Activity {

    static final String EXTRA_ITEM_ID = "extra_item_id";

    public static void start(Launcher launcher, int itemId) {
        launcher.startActivity(new Intent(launcher, FreeStyleSettingActivity.class).putExtra(EXTRA_ITEM_ID, itemId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(String.valueOf(getIntent().getIntExtra(EXTRA_ITEM_ID, -1)));
        setContentView(text);
    }
}
