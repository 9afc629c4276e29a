/*
 * Gathers layout resource ids for the search page as int constants, each copied from R.layout, so
 * callers can refer to them through this class.
 */
package com.example.search;

/**
 * Layouts of the card manager and of the search page's list items.
 */
public final class ActivityLayoutRes
{
  public static final int cardManager = R.layout.search_card_manager;
  public static final int hotWordItem = R.layout.search_hot_word_item;
  public static final int menuItem = R.layout.search_menu_item;
  public static final int newsItem = R.layout.search_news_item;
  public static final int searchResultItem = R.layout.search_result_item;
  public static final int topSiteItem = R.layout.search_top_site_item;
}
