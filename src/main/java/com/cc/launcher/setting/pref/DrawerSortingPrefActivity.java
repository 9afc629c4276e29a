/*
 * Drawer columns and sort-order screen. onCreate binds the columns and sort lists to their change
 * listeners and fills the sort summary once. onResume rereads the stored column count, pushes it
 * into the list and enables the tabs-hidden row only when the count is 0.
 */
package com.cc.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.util.SortSummaryFormatter;

/**
 * The drawer's columns and sort order.
 */
public class DrawerSortingPrefActivity extends PreferenceActivity {

    int drawerColumns;
    Preference drawerCheckBoxPref;
    private ListPreference columnsPref;

    /**
     * NEW_TASK lets a Context that is not an activity start this screen.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DrawerSortingPrefActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_drawer_sorting);
        columnsPref = (ListPreference) findPreference("pref_drawer_columns");
        columnsPref.setOnPreferenceChangeListener(new DrawerColumnChangeListener(this));
        drawerCheckBoxPref = findPreference("pref_drawer_tabs_hidden");
        ListPreference sortPref = (ListPreference) findPreference("pref_apps_sort_mode");
        // The summary is set here from the current value only; later changes are handled by
        // DrawerSortingChangeListener.
        sortPref.setSummary(SortSummaryFormatter.getSummary(this, sortPref.getValue()));
        sortPref.setOnPreferenceChangeListener(new DrawerSortingChangeListener(this));
        LauncherSetting.applyWindowStyle(getWindow(), getResources());
    }

    /** The columns may have been chosen on the 3-column preview meanwhile. */
    @Override
    protected void onResume() {
        super.onResume();
        // The default is "0" when nothing is stored. A stored "4" gives drawerColumns 4 and
        // disables the tabs-hidden row. A non-numeric value makes parseInt throw.
        columnsPref.setValue(getPreferenceManager().getSharedPreferences().getString("pref_drawer_columns", "0"));
        drawerColumns = Integer.parseInt(columnsPref.getValue());
        drawerCheckBoxPref.setEnabled(drawerColumns == 0);
    }
}
