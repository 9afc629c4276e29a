/*
 * Supplies the download pager's pages from two parallel lists filled through addFragment: one
 * holds the fragments and the other their titles. The pager asks for the count, for the fragment
 * at a position and for the title at that position.
 */
package com.welrovan.themestore;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class ViewPagerAdapter extends FragmentPagerAdapter
{   final DownloadedTabFragment downloadTabFragment;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(DownloadedTabFragment downloadTabFragment, FragmentManager manager) {
        super(manager);
        this.downloadTabFragment  = downloadTabFragment;
    }

    /**
     * Adding both entries together keeps index i of each list on the same page, and each page
     * fragment is created once and reused.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }
    @Override
    public int getCount() {

        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past getCount throws IndexOutOfBoundsException from the list.
        return mFragmentList.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

}
