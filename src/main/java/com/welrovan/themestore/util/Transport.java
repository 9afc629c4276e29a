/*
 * A blocking HTTP GET helper that builds the query string from a Bundle and returns the whole
 * response body as one string.
 */
package com.welrovan.themestore.util;

import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Transport {

    /**
     * GETs the url, with params as its query, on the calling thread. The body comes back with its
     * line breaks dropped, because a saved config is read back with a single readLine.
     */
    public static String get(String url, Bundle params) throws IOException {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text null;
            // appendQueryParameter encodes both key and value.
            uri.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        // Allows 10 s to connect and 10 s between reads; a timeout reaches the caller as an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        BufferedReader reader = null;
        try {
            // getInputStream throws IOException on an HTTP error status, so only successful bodies
            // are returned.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            return body.toString();
        } finally {
            // Runs on both success and failure; reader is still null here if getInputStream threw.
            IOUtil.close(reader);
            connection.disconnect();
        }
    }
}
