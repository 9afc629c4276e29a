/*
 * Turns text into a space-joined string with the shared PinyinTokenizer. Each pinyin token gives
 * its target and each other token gives its source. PinyinConverter uses this class for Chinese
 * and for language codes with one byte per character.
 */
package com.kk.liblauncher.pinyin;

import java.util.ArrayList;
import java.util.Iterator;

final class DictionaryPinyinConverter extends FirstCharConverter {

    DictionaryPinyinConverter(PinyinConverter owner) {
        super(owner);
    }

    @Override
    public final String convert(String sequence) {
        PinyinTokenizer tokenizer = PinyinTokenizer.getInstance();
        ArrayList tokens = tokenizer.tokenize(sequence);
        // With null or no tokens it falls back to FirstCharConverter, which gives the first
        // character of inputs longer than one character and an empty string otherwise.
        if (tokens == null || tokens.size() <= 0) {
            return super.convert(sequence);
        }
        StringBuilder builder = new StringBuilder();
        Iterator iter = tokens.iterator();
        while (iter.hasNext()) {
            Token item = (Token) iter.next();
            // Pinyin tokens contribute their target and all others their source; parts are joined
            // by single spaces, so two tokens become "x y".
            if (Token.PINYIN == item.type) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(item.target);
            } else {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(item.source);
            }
        }
        return builder.toString();
    }

}
