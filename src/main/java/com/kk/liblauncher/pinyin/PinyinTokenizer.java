/*
 * A lazily created singleton that walks text by code point, so characters outside the Basic
 * Multilingual Plane stay whole. A whitespace or Han character flushes the Latin buffer through
 * addLatin, each Han character becomes its own token, and whitespace is dropped; the buffer is
 * flushed once more at the end. For example, "ab 中c" gives LATIN "ab", then PINYIN "中" with its
 * syllable, then LATIN "c".
 */
package com.kk.liblauncher.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens: one PINYIN token for each Han character, whose syllable comes from the
 * platform's ICU transliteration, and one LATIN token for each run of other non-space characters.
 */
public final class PinyinTokenizer {

    private static PinyinTokenizer instance;
    /**
     * The compound ID runs Han-to-Latin with name readings, strips accents to ASCII, then
     * lowercases, so each syllable comes back as lowercase ASCII.
     */
    private final Transliterator transliterator =
            Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Lower");

    private PinyinTokenizer() {
    }

    /**
     * synchronized, so two threads cannot each create an instance.
     */
    public synchronized static PinyinTokenizer getInstance() {
        if (instance == null) {
            instance = new PinyinTokenizer();
        }
        return instance;
    }

    public ArrayList tokenize(String input) {
        ArrayList tokens = new ArrayList();
        // Null or empty input gives an empty list, never null.
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            i += character.length();
            boolean han = Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
            if (han || Character.isWhitespace(codePoint)) {
                addLatin(tokens, latin);
            }
            if (han) {
                String syllable = transliterator.transliterate(character).trim();
                tokens.add(new Token(Token.PINYIN, character, syllable));
            } else if (!Character.isWhitespace(codePoint)) {
                latin.append(character);
            }
        }
        addLatin(tokens, latin);
        return tokens;
    }

    private static void addLatin(ArrayList tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
            // Empties the shared buffer so the next Latin run starts fresh.
            latin.setLength(0);
        }
    }
}
