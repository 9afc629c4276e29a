/*
 * Immutable top-site entry built by JsonParser.parseTopSites from the required name, url and icon
 * keys, so an entry from there never has null fields.
 */
package com.example.search.model;

/**
 * A top site: its name, address and icon address.
 */
public class TopSiteInfo {
	private final String name;
	private final String url;
	private final String iconUrl;

	public TopSiteInfo(String name, String url, String iconUrl) {
		this.name = name;
		this.url = url;
		this.iconUrl = iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
