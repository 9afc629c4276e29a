package com.kk.liblauncher.swipesearch.model;

import java.util.ArrayList;

/**
 * Listener for the results of a filtering operation.
 */
public interface SearchResultListener {

    /**
     * <p>Invoked when a search is complete.</p>
     * 
     * @param query The query used to perform the filtering.
     * @param results The result of the filtering.
     */
	void onResults(String query, ArrayList results);
}
