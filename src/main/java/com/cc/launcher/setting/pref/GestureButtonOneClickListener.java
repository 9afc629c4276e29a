package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureButtonOneClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureButtonOneClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		// The click has already toggled the box. Unchecking clears button 3101. Checking prompts
		// only when button two is also off.
		if(!activity.gestureButtonOnePref.isChecked()){
			activity.clearButtonAction(3101);
			activity.gestureButtonOnePref.setChecked(false);
		} else {
			if(!activity.gestureButtonTwoPref.isChecked()) {
				activity.promptEnable(activity);
			}
		}
		return false;
	}
}
