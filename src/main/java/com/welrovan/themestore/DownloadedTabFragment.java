/*
 * Builds a two-page pager of downloaded themes and downloaded wallpapers, with an indicator image
 * that switches between the pages. The fragment keeps its context, pager and image in package
 * fields, which the two listener classes read to change the indicator drawable.
 */
package com.welrovan.themestore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DownloadedTabFragment extends Fragment
{

    Context context;

    ViewPager viewPager;
    ImageView indicatorImage;

    /**
     * The order of pages here fixes the indices the listeners test: index 0 is themes and index 1
     * is wallpapers.
     */
    private void setupViewPager(ViewPager viewPager) 
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(this,getChildFragmentManager());
        adapter.addFragment(new DownloadedThemeFragment(), "DownloadedTheme");
        adapter.addFragment(new DownloadedWallpaperFragment(), "DownloadedWallpaper");

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must be set before either listener is built, because both constructors read this
        // context to get resources.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.download_tab_fragment, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ScrollChangeListener(this));

        // The image is looked up before its click listener is built, because that listener's
        // constructor sets the image's first drawable from the pager's current page.
        indicatorImage = (ImageView)rootView.findViewById(R.id.download_button);
        indicatorImage.setOnClickListener(new IndicatorImageOnClick(this));
        return rootView;
    }

}
