/*
 * Stamp picker screen: a ViewPager whose page shows the stamps in a grid, and tapping one returns
 * its name to the caller and finishes. onCreate builds the StampRepository first, and the
 * fragments read their items from it through their stampActivity reference. The result intent
 * carries the action "StampActivity.action_add_stamp" and the extra
 * "StampActivity.action_stamp_name", which StampController.handleActivityResult checks.
 */
package com.cc.launcher.stamp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.util.StatusBarTintHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StampActivity extends FragmentActivity
		implements ActionBar.TabListener {

	/**
	 * The chosen stamp comes back to the sender's onActivityResult with requestCode unchanged.
	 */
	public static void startForResult(Activity sender, int requestCode) {
		Intent intent = new Intent(sender, StampActivity.class);
		sender.startActivityForResult(intent, requestCode);
	}

	/**
	 * Must exist before any fragment's onCreateView, because onBindItems reads it; onCreate
	 * creates it before the adapter is set.
	 */
	StampRepository stampContainer;

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stamp);

		stampContainer = new StampRepository(getApplicationContext());

		// The pager gets a single page, the full stamp list, titled from the name "stack".
		List fragments = new ArrayList();
		fragments.add(new StackFragment(this, "stack"));

		mSectionsPagerAdapter = new SectionsPagerAdapter(this,
				getSupportFragmentManager(), fragments);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// The window style is applied only when the activity has an action bar.
		if (getActionBar() != null) {
			LauncherSetting.applyWindowStyle(getWindow(), getResources());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu items are inflated; this only tints the status bar and returns true.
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

	/**
	 * Tab positions map one to one onto pager pages.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Grid page of stamps: onBindItems supplies the list, and a tap sets the activity's result and
	 * finishes it.
	 */
	public static abstract class BaseFragment extends Fragment
		implements AdapterView.OnItemClickListener
	{

		private String name;
		/**
		 * Set by the two-argument constructor and replaced in onAttach, so after a recreate it
		 * points at the new activity.
		 */
		StampActivity stampActivity;

		/**
		 * The fragment manager makes the fragment again with this when the activity is recreated;
		 * onAttach then gives it the new activity. Its name stays null: titles come from the pager's
		 * own list.
		 */
		public BaseFragment()
		{
			super();
		}

		public BaseFragment(StampActivity stampactivity, String name)
		{
			super();
			stampActivity = stampactivity;
			this.name = name;
		}

		public void onAttach(Context context)
		{
			super.onAttach(context);
			// The cast means this fragment may only be hosted by a StampActivity.
			stampActivity = (StampActivity)context;
		}

		public String getName()
		{
			return name;
		}

		public abstract List onBindItems();

		public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
		{
			View rootView = layoutinflater.inflate(R.layout.fragment_stamp, viewgroup, false);
			GridView gridview = (GridView)rootView.findViewById(R.id.stamp_container);
			// onBindItems is called again on every view creation, so the grid reflects the list at
			// that moment.
			gridview.setAdapter(new StampGridAdapter(stampActivity, viewgroup.getContext(), onBindItems()));
			gridview.setOnItemClickListener(this);
			return rootView;
		}

		public void onItemClick(AdapterView adapterview, View view, int i, long l)
		{
			// The tapped position indexes the adapter's own list, whose items are StampData.
			StampGridAdapter stampgridadapter = (StampGridAdapter)adapterview.getAdapter();
			StampData stampdata = (StampData)stampgridadapter.getItem(i);
			FragmentActivity activity = getActivity();
			// The action and extra name must match what StampController.handleActivityResult
			// compares against.
			Intent intent = new Intent("StampActivity.action_add_stamp");
			intent.putExtra("StampActivity.action_stamp_name", stampdata.getName());
			activity.setResult(Activity.RESULT_OK, intent);
			// The subclass hook runs after the result is set and before the activity finishes.
			onItemClick(stampdata);
			stampActivity.finish();
		}

		public abstract void onItemClick(StampData stampdata);
	}

	public static class StackFragment extends BaseFragment
	{

		public StackFragment()
		{
		}

		public StackFragment(StampActivity stampactivity, String name)
		{
			super(stampactivity, name);
		}

		/**
		 * Returns the repository's own list, so the grid shares it.
		 */
		public List onBindItems()
		{
			return stampActivity.stampContainer.getStamps();
		}

		public void onItemClick(StampData stampdata)
		{
		}
	}

	public static class RecentFragment extends BaseFragment
	{

		public RecentFragment()
		{
		}

		public RecentFragment(StampActivity stampactivity, String name)
		{
			super(stampactivity, name);
		}

		public List onBindItems()
		{
			// Rebuilt from preferences on each call.
			return stampActivity.stampContainer.getRecentStamps();
		}

		public void onItemClick(StampData stampdata)
		{
		}
	}

	/**
	 * Pages are the given fragments in list order; the count is the list size.
	 */
	public static class SectionsPagerAdapter extends FragmentPagerAdapter
	{

		private List mData;
		final StampActivity stampActivity;

		public SectionsPagerAdapter(StampActivity stampactivity, FragmentManager fragmentmanager, List list)
		{
			super(fragmentmanager);
			stampActivity = stampactivity;
			mData = list;
		}

		public int getCount()
		{
			return mData.size();
		}

		public Fragment getItem(int i)
		{
			return (Fragment)mData.get(i);
		}

		public CharSequence getPageTitle(int i)
		{
			// Titles are upper-cased in the default locale, for example "stack" becomes "STACK";
			// fragments that are not BaseFragment get an empty title.
			Locale locale = Locale.getDefault();
			Fragment fragment = (Fragment)mData.get(i);
			if(fragment instanceof BaseFragment)
				return ((BaseFragment)fragment).getName().toUpperCase(locale);
			else
				return "";
		}
	}
}
