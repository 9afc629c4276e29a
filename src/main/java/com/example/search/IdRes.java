/*
 * Holds view ids from R.id as int constants for the search page's item layouts, toolbar, recycler
 * view and engine chooser. Some constants are renamed from their resources, for example radioBing
 * reads R.id.rb_bing, so callers use the constant name here and not the resource name.
 */
package com.example.search;

/**
 * View ids of the search page's item layouts, the card manager and the engine chooser.
 */
public final class IdRes
{
  public static final int appIcon = R.id.appIcon;
  public static final int itemTitle = R.id.itemTitle;
  public static final int menuTitle = R.id.menuTitle;
  public static final int newsIcon = R.id.newsIcon;
  public static final int newsSource = R.id.newsSource;
  public static final int newsTitle = R.id.newsTitle;
  public static final int radioBing = R.id.rb_bing;
  public static final int radioGoogle = R.id.rb_google;
  public static final int radioYahoo = R.id.rb_yahoo;
  public static final int recyclerView = R.id.recyclerView;
  public static final int siteIcon = R.id.siteIcon;
  public static final int siteTitle = R.id.siteTitle;
  public static final int toolbar = R.id.toolbar;
}
