/*
 * Single-method callback through which HttpRequester.request hands over the fetched body.
 */
package com.example.search.utils;

/**
 * Told the body of a finished request, or null when it failed; called on a worker thread.
 */
public interface StringCallback {
	void onResult(String result);
}
