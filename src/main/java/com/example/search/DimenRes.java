/*
 * Dimension resource ID, read in pixels as the swipe menu width.
 */
package com.example.search;

public final class DimenRes
{
  public static final int swipeMenuWidth = 2131361951;
}
