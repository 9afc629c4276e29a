/*
 * Shows a multiple-choice list built from the gesture action names, minus the first entry, ticks
 * the ones found in the ';'-terminated string passed in, and saves the ticked ones in that same
 * form when OK is pressed. After saving, it broadcasts the tools refresh action so the sidebar
 * reloads its tools, then closes. The screen is a vertical layout built in code: the list fills
 * the space above the OK button.
 */
package com.cc.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.slidingmenu.iToptoolsContainerView;

import java.util.Arrays;
import java.util.List;

/**
 * Picks the sidebar's top tools among the launcher's actions; OK keeps the ticked ones.
 */
public class ChoseCustomItemActivity extends Activity {

    static final String EXTRA_ITEMS = "extra_items";

    private ListView list;

    /** @param items the tools chosen now, each followed by ';' */
    public static void start(Context context, String items, String title) {
        context.startActivity(new Intent(context, ChoseCustomItemActivity.class).putExtra(EXTRA_ITEMS, items)
                .putExtra(Intent.EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        String[] actions = getResources().getStringArray(R.array.pref_gesture_action_entries);
        // Drops the array's first entry, so list position i is array index i + 1.
        final List<String> tools = Arrays.asList(actions).subList(1, actions.length);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, tools));
        // A leading ';' makes every name bounded by ';' on both sides. For example, "Wifi;Torch;"
        // becomes ";Wifi;Torch;", so ";Torch;" matches while a tool named "Torc" does not. A
        // missing extra becomes ";null" and ticks nothing.
        String chosen = ";" + getIntent().getStringExtra(EXTRA_ITEMS);
        for (int i = 0; i < tools.size(); i++) {
            list.setItemChecked(i, chosen.contains(";" + tools.get(i) + ";"));
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Rebuilds the string in list order, each name followed by ';', which is the form
                // that start takes and that onCreate parses.
                StringBuilder items = new StringBuilder();
                for (int i = 0; i < tools.size(); i++) {
                    if (list.isItemChecked(i)) {
                        items.append(tools.get(i)).append(';');
                    }
                }
                AppSettings.setToolsItems(ChoseCustomItemActivity.this, items.toString());
                // Only after the new value is stored, so the receivers read the updated tools.
                sendBroadcast(new Intent(iToptoolsContainerView.ACTION_TOOLS_REFRESH));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the list take all the height the button leaves free.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }
}
