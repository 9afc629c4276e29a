/*
 * String resource IDs for the four card labels that CardManager loads in onCreate.
 */
package com.example.search;

public final class StringRes
{
  public static final int firstLabel = 2131558488;
  public static final int fourthLabel = 2131558480;
  public static final int secondLabel = 2131558474;
  public static final int thirdLabel = 2131558481;
}
