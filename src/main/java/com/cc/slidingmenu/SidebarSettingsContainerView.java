/*
 * Sidebar settings row that inflates its layout, indents it when not full screen and wires the
 * settings and theme images to their click listeners. The theme image is hidden, so only the
 * settings image can be tapped. Settings requests reach the shared handler as MSG_OPEN_SETTINGS
 * through requestSettings.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cc.launcher.R;

public class SidebarSettingsContainerView extends BaseContainer {

	Context context;
	Handler handler;
	
	private boolean fullScreen;


	/**
	 * fullScreen must be assigned before init, which reads it to decide the indentation.
	 */
	public SidebarSettingsContainerView(Context context, Handler handler, boolean fullScreen) {
		super(context);
		this.handler = handler;
		this.fullScreen = fullScreen;
		init(context);
	}

	/**
	 * This path leaves fullScreen false, so the indentation is always applied, and handler null,
	 * so settings requests do nothing.
	 */
	public SidebarSettingsContainerView(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.sidebar_settings_viewpager, this);
		
		// Only the left padding changes, to the not-full-screen margin; the other sides keep their
		// inflated values.
		if (!fullScreen && view != null) {
			View settingLayout = view.findViewById(R.id.sidebar_setting_layout);
			if (settingLayout != null) {
				settingLayout.setPadding(
						(int) (this.context.getResources()
								.getDimension(R.dimen.sidebar_menu_margin_not_full_screen)),
						settingLayout.getPaddingTop(),
						settingLayout.getPaddingRight(),
						settingLayout.getPaddingBottom());
			}
		}
		
		ImageView setting = (ImageView) findViewById(R.id.sidebar_setting_img);
		// The listener gets both this view and the context.
		setting.setOnClickListener(new SettingClickListener(this, context));
		
		ImageView theme = (ImageView) findViewById(R.id.sidebar_theme_img);
		// The theme image is hidden, so its listener cannot be reached by a tap while it stays
		// gone.
		theme.setVisibility(View.GONE);
		theme.setOnClickListener(new ThemeClickListener(this));
	}

	/**
	 * Asks the handler, when one was given, to open the settings. Instances built from attributes
	 * have none, so this does nothing for them.
	 */
	static void requestSettings(SidebarSettingsContainerView view) {
		if (view.handler != null) {
			view.handler.obtainMessage(SidebarHandler.MSG_OPEN_SETTINGS).sendToTarget();
		}
	}

}
