/*
 * Immutable news entry built by JsonParser.parseNews; title, source and url come from required
 * JSON keys, while a missing or JSON-null image key leaves imageUrl null.
 */
package com.example.search.model;

/**
 * A news item; the image address is null when the item has none.
 */
public class NewsInfo {
	private final String title;
	private final String source;
	private final String url;
	private final String imageUrl;

	public NewsInfo(String title, String source, String url, String imageUrl) {
		this.title = title;
		this.source = source;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getSource() {
		return source;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
