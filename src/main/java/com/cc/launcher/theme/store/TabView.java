/*
 * A base FrameLayout for the theme tabs, and all of its hooks do nothing here.
 * LockerThemeTabActivity calls onInit after construction, onShow and onHide from onStart and
 * onStop, refresh on updates and onDestroyView at teardown. Subclasses override the hooks they
 * need.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout
{
  public TabView(Context context)
  {
    super(context);
  }

  public TabView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TabView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  protected void onTabActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  protected void onDestroyView()
  {
  }

  protected void onHide()
  {
  }

  protected void onInit(Bundle savedInstanceState)
  {
  }

  protected void onShow()
  {
  }

  public void refresh()
  {
  }

  public void setCurrentTheme(String packageName)
  {
  }
}
