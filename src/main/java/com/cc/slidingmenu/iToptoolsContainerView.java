/*
 * A vertical sidebar row that shows the battery level and a grid of chosen tools. refresh reads
 * the tool list from AppSettings as one semicolon-separated string; it runs at construction, and a
 * ToptoolsRefreshReceiver is registered for ACTION_TOOLS_REFRESH. Tapping a grid item maps its
 * label back to an action value and runs it through SystemSettingsUtil. The constructor registers
 * two receivers on the context and onContainerDestroy unregisters them, so the owner must call it
 * once per instance.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cc.launcher.Launcher;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.SystemSettingsUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The top tools row: the battery level, the chosen tools, and a button that asks for a tool.
 */
public class iToptoolsContainerView extends BaseContainer {

	/** Sent when the chosen tools change. */
	public static final String ACTION_TOOLS_REFRESH = "com.cc.launcher.ACTION_ITOPTOOLS_REFRESH";

	Context context;
	TextView batteryText;
	int batteryLevel;
	ArrayAdapter<String> toolsAdapter;
	final Handler handler;
	private final boolean fullScreen;
	private final BatteryLevelReceiver batteryReceiver;
	private final ToptoolsRefreshReceiver refreshReceiver;

	public iToptoolsContainerView(Context context, Handler handler, boolean fullScreen) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.fullScreen = fullScreen;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.sidebar_itoptools, this);
		batteryText = (TextView) findViewById(R.id.battery_text);
		toolsAdapter = new ArrayAdapter<String>(context, R.layout.sidebar_tool_item);
		GridView toolsGrid = (GridView) findViewById(R.id.tools_grid);
		toolsGrid.setAdapter(toolsAdapter);
		toolsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] values = getResources().getStringArray(R.array.pref_gesture_action_values);
				// The label's position in the entries array selects the value at the same index,
				// so the two arrays must stay parallel: a label at entries[3] runs values[3]. A
				// label not in entries gives -1 and an ArrayIndexOutOfBoundsException, and a
				// non-numeric value gives a NumberFormatException.
				int index = Arrays.asList(getResources().getStringArray(R.array.pref_gesture_action_entries)).indexOf(toolsAdapter.getItem(position));
				SystemSettingsUtil.performAction(Integer.parseInt(values[index]), (Launcher) iToptoolsContainerView.this.context);
			}
		});
		findViewById(R.id.add_tool).setOnClickListener(new ToptoolsClickListener(this));
		// Must come after toolsAdapter is created and set on the grid.
		refresh();
		batteryReceiver = new BatteryLevelReceiver(this);
		// ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last battery intent
		// (or null if there is none); feeding it to the receiver shows the level before the next
		// broadcast.
		Intent battery = context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery != null) {
			batteryReceiver.onReceive(context, battery);
		}
		refreshReceiver = new ToptoolsRefreshReceiver(this);
		context.registerReceiver(refreshReceiver, new IntentFilter(ACTION_TOOLS_REFRESH));
	}

	void onToolSelected() {
		EventLogger.logEvent("Sidebar", "selectTool");
	}

	/** Shows the chosen tools again. */
	void refresh() {
		// Clearing first makes each refresh replace the list. For "A;B;" split drops the trailing
		// empty item, giving A and B, while "A;;B" keeps an empty middle entry; an empty or null
		// setting leaves the grid empty.
		toolsAdapter.clear();
		String items = AppSettings.getToolsItems(context);
		if (!TextUtils.isEmpty(items)) {
			toolsAdapter.addAll(new ArrayList<String>(Arrays.asList(items.split(";"))));
		}
	}

	@Override
	public void onContainerDestroy() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so a
		// second call would fail.
		context.unregisterReceiver(batteryReceiver);
		context.unregisterReceiver(refreshReceiver);
	}
}
