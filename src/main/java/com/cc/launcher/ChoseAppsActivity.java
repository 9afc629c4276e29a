/*
 * A picker screen that lists every launcher activity outside the excluded packages as a
 * multiple-choice list. It ticks at the start those named in the selected list, and on the done
 * button returns the ticked components in one string. The components list and the adapter's labels
 * are filled in the same order, so a list position is also an index into components.
 */
package com.cc.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick apps in the list of launchable apps. The result carries the ticked apps as
 * the String extra "intent_key_apps", each a flattened component followed by ';'.
 */
public class ChoseAppsActivity extends Activity implements View.OnClickListener {

    /**
     * For two ticked apps the value reads like "pkg.a/pkg.a.Main;pkg.b/pkg.b.Home;". With none
     * ticked it is an empty string.
     */
    public static final String EXTRA_APPS = "intent_key_apps";
    static final String EXTRA_SELECTED = "extra_selected_apps";
    static final String EXTRA_EXCLUDED_PACKAGES = "extra_excluded_packages";

    private final List<ComponentName> components = new ArrayList<ComponentName>();
    private ListView list;

    /**
     * @param selected the apps ticked at the start, flattened components
     * @param excludedPackages packages left out of the list, each followed by ';'
     */
    public static void startForResult(Activity activity, ArrayList<String> selected, String excludedPackages,
            String title, int requestCode) {
        // The result arrives in the caller's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, ChoseAppsActivity.class)
                .putStringArrayListExtra(EXTRA_SELECTED, selected)
                .putExtra(EXTRA_EXCLUDED_PACKAGES, excludedPackages)
                .putExtra(Intent.EXTRA_TITLE, title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        // The leading ';' lets the first package match as well. "a;b;" becomes ";a;b;", and each
        // package is searched as ";name;", so a package named "ab" does not match "a" or "b".
        String excluded = ";" + getIntent().getStringExtra(EXTRA_EXCLUDED_PACKAGES);
        PackageManager pm = getPackageManager();
        List<CharSequence> labels = new ArrayList<CharSequence>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            if (!excluded.contains(";" + info.activityInfo.packageName + ";")) {
                components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                labels.add(info.loadLabel(pm));
            }
        }
        list = (ListView) findViewById(R.id.apps_list);
        // Multiple-choice mode lets several rows be ticked and keeps the ticked positions for
        // onClick.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        for (int i = 0; i < components.size(); i++) {
            // Both sides are flattened component strings, the same format the result uses. The
            // selected extra has to be present.
            list.setItemChecked(i, selected.contains(components.get(i).flattenToString()));
        }
        findViewById(R.id.apps_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        StringBuilder apps = new StringBuilder();
        // A position that was never ticked reads as false.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < components.size(); i++) {
            if (checked.get(i)) {
                apps.append(components.get(i).flattenToString()).append(';');
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_APPS, apps.toString()));
        // Closing the activity hands the result back to the caller.
        finish();
    }
}
