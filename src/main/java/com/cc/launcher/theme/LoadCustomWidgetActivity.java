/*
 * An activity that adds no behaviour of its own to Activity.
 */
package com.cc.launcher.theme;

import android.app.Activity;

public class LoadCustomWidgetActivity extends Activity {
}
