/*
 * Runnable that AppSearcher.search posts to its Handler. It hands the original query and the
 * matching apps to the listener on the thread of the Handler's looper.
 */
package com.kk.liblauncher.swipesearch.model;

import java.util.ArrayList;

final class SearchTask implements Runnable {
    
    private final ArrayList results;
    private final SearchResultListener listener;
    final AppSearcher searcher;
    private final String query;
    
    SearchTask(AppSearcher searcher, SearchResultListener listener, String query, ArrayList results) {
        this.searcher = searcher;
        this.listener = listener;
        this.query = query;
        this.results = results;
    }

    @Override
    public final void run() {
        listener.onResults(query, results);
    }
}
