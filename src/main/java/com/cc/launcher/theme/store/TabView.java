package com.cc.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base for the pages of the theme tab activity. Every hook is a no-op, so subclasses override only
 * what they use. The activity calls onInit, onShow, onHide, refresh and onDestroyView directly.
 */
public class TabView extends FrameLayout
{
  public TabView(Context paramContext)
  {
    super(paramContext);
  }

  public TabView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public TabView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  protected void onTabActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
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

  protected void onInit(Bundle paramBundle)
  {
  }

  protected void onShow()
  {
  }

  public void refresh()
  {
  }

  public void setCurrentTheme(String paramString)
  {
  }
}
