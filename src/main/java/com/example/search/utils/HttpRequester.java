/*
 * Builds GET addresses and runs them off the caller's thread. request swaps the built-in server
 * prefix for the one stored under PREF_SERVER, appends the Bundle entries as an encoded query
 * string, and parses the URL on the calling thread. It then hands the fetch to RequestExecutor,
 * where get makes the connection and the StringCallback receives its result on the worker thread.
 */
package com.example.search.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cc.http.RequestExecutor;
import com.cc.launcher.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests for the search page's content, run on the shared request pool.
 */
public final class HttpRequester {
	/** The content server as the code names it. */
	public static final String SERVER = "http://203.0.113.10:8002";
	/** Preference (default preferences) that points the page at another content server. */
	public static final String PREF_SERVER = "search_server";

	/**
	 * Sends the params as the query string; throws before anything is sent if the address is
	 * not valid.
	 */
	public static void request(Context context, final StringCallback callback, String url, Bundle params) throws IOException {
		String server = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_SERVER, SERVER);
		// replace changes every occurrence of SERVER in url, and urls without it keep their host;
		// with no preference set, server equals SERVER and url is unchanged.
		StringBuilder address = new StringBuilder(url.replace(SERVER, server));
		if (params != null) {
			for (String key : params.keySet()) {
				// The first parameter adds '?' and later ones add '&', unless url already had a
				// query. For example, "/a" with q set to "x y" gives "/a?q=x%20y". Keys follow
				// keySet order, which Bundle does not fix, and a null value becomes "null" through
				// String.valueOf.
				address.append(address.indexOf("?") < 0 ? '?' : '&').append(Uri.encode(key)).append('=')
						.append(Uri.encode(String.valueOf(params.get(key))));
			}
		}
		final URL target = new URL(address.toString());
		RequestExecutor.execute(new Runnable() {
			@Override
			public void run() {
				callback.onResult(get(target));
			}
		});
	}

	/** The body of a 200 answer, else null. */
	private static String get(URL url) {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			// Sets a 10-second limit on connecting and on each read, so a stalled server ends in
			// an IOException and a null result instead of holding the pool thread indefinitely.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = connection.getInputStream();
			return AppUtils.read(in);
		} catch (IOException e) {
			return null;
		} finally {
			IoUtils.closeQuietly(in);
			// disconnect runs after the stream is closed, on every path, including non-200 answers
			// and failures.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
