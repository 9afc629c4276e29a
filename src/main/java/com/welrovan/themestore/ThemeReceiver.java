/*
 * Listens for two broadcast actions and, on either one, makes the fragment reread the theme
 * config, sort it again into its category lists and redraw the list.
 */
package com.welrovan.themestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeReceiver extends BroadcastReceiver{

	final ThemeTabFragment fragment;
	
	ThemeReceiver(ThemeTabFragment themetabfragment)
    {
        super();
        fragment = themetabfragment;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if( action.equals("com.cmnlauncher.ACTION_GET_CONFIG_FILE_THEME") || action.equals(ThemeTabFragment.ACTION_UPDATE_THEME)){
			fragment.initThemeData();
			fragment.setData(context,fragment.themeConfigDatas);
			fragment.update();
		}
		
	}

}
