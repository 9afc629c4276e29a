package com.cc.launcher.stamp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Pages a fixed fragment list, and list order is page order.
 */
public class StampActivity$SectionsPagerAdapter extends FragmentPagerAdapter
{

    private List mData;
    final StampActivity stampActivity;

    public StampActivity$SectionsPagerAdapter(StampActivity stampactivity, FragmentManager fragmentmanager, List list)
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
        // The title is the fragment name in upper case for the default locale. Other fragment
        // types get an empty title.
        Locale locale = Locale.getDefault();
        Fragment fragment = (Fragment)mData.get(i);
        if(fragment instanceof StampActivity$BaseFramgent)
            return ((StampActivity$BaseFramgent)fragment).getName().toUpperCase(locale);
        else
            return "";
    }
}
