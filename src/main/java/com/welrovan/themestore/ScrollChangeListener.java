/*
 * Keeps the indicator image in step with swipes in the download pager by changing its drawable
 * whenever a page is selected. Only selection matters here: the scroll-progress and scroll-state
 * callbacks do nothing.
 */
package com.welrovan.themestore;

import android.content.res.Resources;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class ScrollChangeListener implements OnPageChangeListener {

    final DownloadedTabFragment downloadTabFragment;
    Resources resources;

    ScrollChangeListener(DownloadedTabFragment downloadTabFragment){

        this.downloadTabFragment = downloadTabFragment;

        // Resources are fetched once here, so the fragment's context must already be set when this
        // listener is built.
        resources = this.downloadTabFragment.context.getResources();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // Indices other than 0 and 1 leave the drawable as it was, and the null check skips the
        // update when there is no image.
        if (position == 0 && this.downloadTabFragment.indicatorImage != null) {

            this.downloadTabFragment.indicatorImage.setImageDrawable(resources.getDrawable(R.drawable.downloaded_theme_button));
        }

        if (position == 1 && this.downloadTabFragment.indicatorImage != null) {
            this.downloadTabFragment.indicatorImage.setImageDrawable(resources.getDrawable(R.drawable.downloaded_wallpaper_button));

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
