/*
 * Lists the labels of every launchable app in a grid, as a preview of a three-column drawer. Its
 * button saves three columns as the drawer setting and closes the screen. The app list is read
 * once in onCreate, so apps installed while the screen is open don't appear. start opens the
 * screen from a given context.
 */
package com.cc.draggablegridviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cc.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A preview of the drawer with three columns; its button takes three columns for the drawer.
 */
public class DraggableGridViewPagerTestActivity extends Activity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DraggableGridViewPagerTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_columns_preview);
        // MAIN with LAUNCHER matches the activities that appear in an app drawer, and flags 0 adds
        // no filtering.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(main, 0)) {
            labels.add(info.loadLabel(getPackageManager()));
        }
        ((GridView) findViewById(R.id.preview_grid)).setAdapter(
                new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
        findViewById(R.id.use_three_columns).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The value is stored as the string "3", not an int, so readers of pref_drawer_columns
        // must parse it. apply writes in the background, so finish doesn't wait for the write.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_drawer_columns", "3").apply();
        finish();
    }
}
