package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureButtonTwoClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureButtonTwoClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		// The click has already toggled the box. Unchecking clears button 3102. Checking prompts
		// only when button one is also off.
		if(!activity.gestureButtonTwoPref.isChecked()){
			activity.clearButtonAction(3102);
			activity.gestureButtonTwoPref.setChecked(false);
		} else {
			if(!activity.gestureButtonOnePref.isChecked()) {
				activity.promptEnable(activity);
			}
		}
		return false;
	}
}
