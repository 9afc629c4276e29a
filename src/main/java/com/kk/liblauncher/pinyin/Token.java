/*
 * A plain holder with public, mutable fields; nothing here checks that type is one of the three
 * codes or that source and target are set.
 */
package com.kk.liblauncher.pinyin;

/**
 * One piece of tokenized text: a run of Latin characters kept as they are, or one Han character
 * with its pinyin syllable as target.
 */
public class Token {

    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    public static final int UNKNOWN = 3;

    public int type;
    public String source;
    public String target;

    public Token(int type, String source, String target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }
}
