/*
 * SwipeSearchLayout calls both methods, showDrawerSearch and then initSearch, once for each
 * qualifying swipe.
 */
package com.kk.liblauncher.swipesearch.view;

/**
 * Told by SwipeSearchLayout when a swipe asks for the search drawer. Hosts implement the one of
 * the two methods that they use.
 */
public interface SearchDrawerListener {

    default void showDrawerSearch() {
    }

    default void initSearch() {
    }
}
