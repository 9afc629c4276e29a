package com.cc.launcher.stamp;

import java.util.List;

/**
 * Shows the stamps named in the recent-stamps preference. Picks need no extra handling here.
 */
public class StampActivity$RecentFragment extends StampActivity$BaseFramgent
{

    public StampActivity$RecentFragment()
    {
    }

    public StampActivity$RecentFragment(StampActivity stampactivity, String name)
    {
        super(stampactivity, name);
    }

    public List onBindItems()
    {
        return stampActivity.stampContainer.getRecentStamps();
    }

    public void onItemClick(StampData stampdata)
    {
    }
}
