/*
 * Immutable daily-sentence record built by JsonParser.parseOneWord from the sentence, picture and
 * date keys; when parsing fails all three fields are null, so callers must check them.
 */
package com.example.search.model;

/**
 * The daily sentence, its picture and the day it is for ("yyyy-MM-dd").
 */
public class OneWord {
	private final String sentence;
	private final String pictureUrl;
	private final String downTime;

	public OneWord(String sentence, String pictureUrl, String downTime) {
		this.sentence = sentence;
		this.pictureUrl = pictureUrl;
		this.downTime = downTime;
	}

	public String getSentence() {
		return sentence;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	/** The same picture as getPictureUrl. */
	public String getImageUrl() {
		return pictureUrl;
	}

	public String getDownTime() {
		return downTime;
	}
}
