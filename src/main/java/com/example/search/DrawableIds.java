/*
 * Holds drawable resource ids of the search page as static final ints copied from R.drawable,
 * grouped as placeholders, engine icons and swipe-button images. Some field names differ from the
 * resource names, for example default_picture reads search_default_picture.
 */
package com.example.search;

/**
 * Images of the search page: placeholders, the swipe menu button and the engine icons.
 */
public final class DrawableIds
{
  public static final int default_picture = R.drawable.search_default_picture;
  public static final int engineBing = R.drawable.engine_bing;
  public static final int engineGoogle = R.drawable.engine_google;
  public static final int engineYahoo = R.drawable.engine_yahoo;
  public static final int newsPlaceholder = R.drawable.news_placeholder;
  public static final int placeholder = R.drawable.search_placeholder;
  public static final int sitePlaceholder = R.drawable.site_placeholder;
  public static final int swipeBackground = R.drawable.swipe_background;
  public static final int swipeIcon = R.drawable.swipe_icon;
}
