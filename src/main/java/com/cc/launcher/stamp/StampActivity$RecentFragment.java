package com.cc.launcher.stamp;

import java.util.List;

/**
 * Shows the stamps named in the recent-stamps preference. Picks need no extra handling here.
 */
public class StampActivity$RecentFragment extends StampActivity$BaseFramgent
{

    final StampActivity stampActivity;

    public StampActivity$RecentFragment(StampActivity stampactivity, String name)
    {
        super(stampactivity, name);
        stampActivity = stampactivity;
    }

    public List onBindItems()
    {
        return stampActivity.stampContainer.getRecentStamps();
    }

    public void onItemClick(StampData stampdata)
    {
    }
}
