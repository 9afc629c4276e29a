/*
 * A ViewPager that catches IllegalArgumentException thrown by the base class while intercepting
 * touches, prints the trace and reports the event as not intercepted.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager
{
  public HackyViewPager(Context context)
  {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean onInterceptTouchEvent(MotionEvent motionEvent)
  {
    try
    {
      return super.onInterceptTouchEvent(motionEvent);
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    // Returning false after the failure leaves the touch to the child views.
    return false;
  }
}
