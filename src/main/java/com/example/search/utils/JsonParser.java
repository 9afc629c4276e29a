/*
 * Turns feed text into model objects with org.json. Each list parser starts with an empty result
 * and adds items one at a time, so an array whose third object lacks a required key yields just
 * the first two. The lists are raw ArrayLists, so callers cast the elements to HotWordInfo,
 * NewsInfo or TopSiteInfo.
 */
package com.example.search.utils;

import com.example.search.model.HotWordInfo;
import com.example.search.model.NewsInfo;
import com.example.search.model.OneWord;
import com.example.search.model.TopSiteInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the content server's feeds. Hot words: [{"word","link"}]; news: {"<country>":
 * [{"title","source","url","image"?}]}; top sites: [{"name","url","icon"}]; daily sentence:
 * {"sentence","picture","date"}. Malformed text gives what was read before the fault.
 */
public final class JsonParser {

	public static ArrayList parseHotWords(String json) {
		ArrayList list = new ArrayList();
		try {
			JSONArray items = new JSONArray(json);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				list.add(new HotWordInfo(item.getString("word"), item.getString("link")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** The news of this country (lower case, as the request sends it). */
	public static ArrayList parseNews(String json, String country) {
		ArrayList list = new ArrayList();
		try {
			// optJSONArray gives null when the country key is missing or does not hold an array,
			// and the loop condition turns that into an empty list.
			JSONArray items = new JSONObject(json).optJSONArray(country);
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				list.add(new NewsInfo(item.getString("title"), item.getString("source"), item.getString("url"),
						item.isNull("image") ? null : item.getString("image")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList parseTopSites(String json) {
		ArrayList list = new ArrayList();
		try {
			JSONArray items = new JSONArray(json);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				// All three keys are required; one missing key stops parsing and returns the sites
				// read so far.
				list.add(new TopSiteInfo(item.getString("name"), item.getString("url"), item.getString("icon")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static OneWord parseOneWord(String json) {
		try {
			JSONObject item = new JSONObject(json);
			return new OneWord(item.getString("sentence"), item.getString("picture"), item.getString("date"));
		} catch (JSONException e) {
			e.printStackTrace();
			// On failure the result is a OneWord with all fields null, never a null object.
			return new OneWord(null, null, null);
		}
	}
}
