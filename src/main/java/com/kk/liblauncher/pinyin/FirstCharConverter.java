package com.kk.liblauncher.pinyin;

/**
 * Fallback converter that returns the first character
 * of an input longer than one character, else an empty string.
 */
public class FirstCharConverter {

    final PinyinConverter owner;

    public FirstCharConverter(PinyinConverter owner) {
        this.owner = owner;
    }

    public String convert(String sequence) {
        // For "abc" this returns "a", while null, "" and "x" all return "".
        if (sequence != null && sequence.length() > 1) {
            return sequence.substring(0, 1);
        }

        return "";
    }
}
