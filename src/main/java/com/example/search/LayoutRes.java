/*
 * Holds one layout resource ID as a compile-time int constant.
 */
package com.example.search;

public final class LayoutRes
{
  public static final int layoutId = 2131427336;
}
