/*
 * Immutable pair built by JsonParser.parseHotWords from the required "word" and "link" keys.
 */
package com.example.search.model;

/**
 * A hot word and its link; the link has no scheme ("//host/path").
 */
public class HotWordInfo {
	private final String word;
	private final String link;

	public HotWordInfo(String word, String link) {
		this.word = word;
		this.link = link;
	}

	public String getWord() {
		return word;
	}

	public String getLink() {
		return link;
	}
}
