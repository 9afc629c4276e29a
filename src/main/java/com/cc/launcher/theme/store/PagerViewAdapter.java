package com.cc.launcher.theme.store;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the prebuilt TabViews themselves. The key returned by instantiateItem is the view, so
 * isViewFromObject is an identity check.
 */
public class PagerViewAdapter extends PagerAdapter
{
  final LockerThemeTabActivity activity;
  private List mListViews;

  public PagerViewAdapter(LockerThemeTabActivity paramLockerThemeTabActivity, List paramList)
  {
	activity = paramLockerThemeTabActivity;
    this.mListViews = paramList;
  }

  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // The view stays in mListViews and is added again if its page comes back.
    paramViewGroup.removeView((View)paramObject);
  }

  public int getCount()
  {
    return this.mListViews.size();
  }

  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    paramViewGroup.addView((View)this.mListViews.get(paramInt), 0);
    return this.mListViews.get(paramInt);
  }

  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
