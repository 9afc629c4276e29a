/*
 * Contract that gives an item's view and its position for sliding.
 */
package com.example.search;

import android.view.View;

public abstract interface SlideItemView
{
  public abstract View getItemView();
  
  public abstract int getPosition();
}
