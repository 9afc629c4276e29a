package com.cc.launcher.stamp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.util.StatusBarTintHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stamp picker. A click in its grid returns the stamp name to the caller as the activity result.
 */
public class StampActivity extends FragmentActivity
		implements ActionBar.TabListener {

	/**
	 * The caller gets the choice in its onActivityResult under this requestCode.
	 */
	public static void startForResult(Activity sender, int requestCode) {
		Intent intent = new Intent(sender, StampActivity.class);
		sender.startActivityForResult(intent, requestCode);
	}

	StampRepository stampContainer;

	StampActivity$SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stamp);

		stampContainer = new StampRepository(getApplicationContext());

		// Only the "stack" fragment is paged, so there is one page. Its title comes from this
		// name.
		List fragments = new ArrayList();
		fragments.add(new StampActivity$StackFragment(this, "stack"));

		mSectionsPagerAdapter = new StampActivity$SectionsPagerAdapter(this,
				getSupportFragmentManager(), fragments);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// Window styling is applied only when an action bar exists.
		if (getActionBar() != null) {
			LauncherSetting.applyWindowStyle(getWindow(), getResources());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		StatusBarTintHelper.apply(this,
				getResources().getColor(R.color.setting_category_text_color));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		// 点击返回图标，返回上一页
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
		// Keeps the pager in step with the selected action bar tab.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

}
