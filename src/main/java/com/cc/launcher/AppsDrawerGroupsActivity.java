/*
 * Collects a name for a new drawer group, sends the user to ChoseAppsActivity, then appends the
 * group to the saved group string and broadcasts ACTION_GROUPS_CHANGE so the drawer rebuilds its
 * tabs. When no app is picked or the pick is cancelled, nothing is saved and the screen stays
 * open.
 */
package com.cc.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;

import java.util.ArrayList;

/**
 * Adds a drawer group: the user names it, then picks its apps in ChoseAppsActivity. The group is
 * appended to the drawer's groups and the launcher is told to build its tabs again.
 */
public class AppsDrawerGroupsActivity extends Activity implements View.OnClickListener {

    private EditText name;

    public static void startAddGroup(Context context) {
        context.startActivity(new Intent(context, AppsDrawerGroupsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_drawer_group);
        name = (EditText) findViewById(R.id.group_name);
        findViewById(R.id.group_apps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name typed so far is passed to the picker along with an empty selection.
        ChoseAppsActivity.startForResult(this, new ArrayList<String>(), "", name.getText().toString(), 0);
    }

    /** The apps picked: the group (tag, name, shown, apps) goes after the others. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick yields an empty list; the result data is read only on RESULT_OK.
        ArrayList<String> apps = resultCode == RESULT_OK
                ? AppListUtils.parseAppList(data.getStringExtra(ChoseAppsActivity.EXTRA_APPS)) : new ArrayList<String>();
        if (!apps.isEmpty()) {
            String groups = AppSettings.getDrawerGroups(this);
            // Writes the four semicolon-separated fields setApps reads: a tag of g plus the
            // current time in milliseconds, the name as it reads now, 1, and the apps joined by
            // commas.
            AppSettings.setDrawerGroups(this, (groups.isEmpty() ? "" : groups + ";") + "g" + System.currentTimeMillis()
                    + ";" + name.getText() + ";1;" + TextUtils.join(",", apps));
            sendBroadcast(new Intent("com.cc.launcher.ACTION_GROUPS_CHANGE"));
            finish();
        }
    }
}
