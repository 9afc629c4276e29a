/*
 * Integer color resource IDs, read through ContextCompat.getColor.
 */
package com.example.search;

public final class ColorRes
{
  public static final int primaryColor = 2131296363;
  public static final int statusBarColor = 2131296357;
}
