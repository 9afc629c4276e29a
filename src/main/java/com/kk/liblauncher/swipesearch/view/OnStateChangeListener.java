package com.kk.liblauncher.swipesearch.view;

/**
 * Listener that RevealBackgroundView keeps for its fill state.
 */
public interface OnStateChangeListener {
}
