/*
 * Serves a fixed list of ready-made views as pager pages and uses each view itself as its page
 * key.
 */
package com.cc.launcher.theme.store;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter
{
  final LockerThemeTabActivity activity;
  private List mListViews;

  public PagerViewAdapter(LockerThemeTabActivity activity, List views)
  {
	this.activity = activity;
    this.mListViews = views;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // This only detaches the view; it stays in the list and is added back when the page is
    // instantiated again.
    container.removeView((View)object);
  }

  public int getCount()
  {
    return this.mListViews.size();
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    // The view is inserted at index 0 and the same object is returned, which is why
    // isViewFromObject can compare by identity.
    container.addView((View)this.mListViews.get(position), 0);
    return this.mListViews.get(position);
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
