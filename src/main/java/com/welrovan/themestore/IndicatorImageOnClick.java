/*
 * Switches the download pager between its two pages when the indicator image is tapped, and keeps
 * the image's drawable matching the page shown. It reads the pager, image and context through the
 * fragment, so it must be created after all three are set.
 */
package com.welrovan.themestore;

import android.content.res.Resources;
import android.view.View;

class IndicatorImageOnClick implements View.OnClickListener {

    final DownloadedTabFragment downloadTabFragment;

    Resources resources;

    /**
     * Sets the starting drawable from the current page; on a new pager that is page 0, so the
     * theme button shows.
     */
    public IndicatorImageOnClick(DownloadedTabFragment downloadTabFragment) {
        this.downloadTabFragment = downloadTabFragment;

        resources = this.downloadTabFragment.context.getResources();

        int position = this.downloadTabFragment.viewPager.getCurrentItem();

        if(position == 0){
            this.downloadTabFragment.indicatorImage.setImageDrawable(resources.getDrawable(R.drawable.downloaded_theme_button));
        } else if(position == 1){
            this.downloadTabFragment.indicatorImage.setImageDrawable(resources.getDrawable(R.drawable.downloaded_wallpaper_button));
        }
    }

    @Override
    public void onClick(View v) {
        int position = this.downloadTabFragment.viewPager.getCurrentItem();

        if(downloadTabFragment.viewPager != null)
        {

            // Any page other than 0 sends the pager back to 0, so with two pages each tap flips
            // between them.
            if (position == 0)
            {

                this.downloadTabFragment.viewPager.setCurrentItem(1);
                this.downloadTabFragment.indicatorImage.setImageDrawable(resources.getDrawable(R.drawable.downloaded_wallpaper_button));


            } else {


                this.downloadTabFragment.viewPager.setCurrentItem(0);
                this.downloadTabFragment.indicatorImage.setImageDrawable(resources.getDrawable(R.drawable.downloaded_theme_button));


            }
        }

    }
}
