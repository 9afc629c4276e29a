package com.cc.launcher.stamp;

import java.util.List;

/**
 * Shows every stamp named in the stamp_names array resource. Picks need no extra handling here.
 */
public class StampActivity$StackFragment extends StampActivity$BaseFramgent
{

    public StampActivity$StackFragment()
    {
    }

    public StampActivity$StackFragment(StampActivity stampactivity, String name)
    {
        super(stampactivity, name);
    }

    public List onBindItems()
    {
        return stampActivity.stampContainer.getStamps();
    }

    public void onItemClick(StampData stampdata)
    {
    }
}
