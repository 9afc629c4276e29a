/*
 * Process-wide singleton that converts text with a converter chosen by the default locale's
 * language. Converters are cached per language code. Chinese, and codes with one byte per
 * character, get a DictionaryPinyinConverter. Every other language gets the single shared
 * FirstCharConverter.
 */
package com.kk.liblauncher.pinyin;

import java.util.HashMap;
import java.util.Locale;

/**
 * Simple pinyin converter.
 */
public final class PinyinConverter {

    private static final String CHINESE_LANGUAGE = Locale.CHINESE.getLanguage()
            .toLowerCase();

    private static PinyinConverter instance;
    private final HashMap cache = new HashMap();
    private final FirstCharConverter fallbackConverter = new FirstCharConverter(this);

    private String language;

    private PinyinConverter() {
        // The language is read once, when the singleton is built, so later locale changes don't
        // alter which converter convert uses.
        language = Locale.getDefault().getLanguage().toLowerCase();
    }

    public synchronized static PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    private synchronized FirstCharConverter getConverter(String language) {
        FirstCharConverter converter = (FirstCharConverter) cache.get(language);
        if (converter == null) {
            // The dictionary converter serves Chinese and every single-byte language code
            if (CHINESE_LANGUAGE.equals(language) || language.getBytes().length == language.length()) {
                converter = new DictionaryPinyinConverter(this);
                cache.put(language, converter);
            }
        }
        // The fallback is never put in the cache, so an unsupported language repeats the lookup
        // and check on every call.
        return converter == null ? fallbackConverter : converter;
    }

    public final String convert(String sequence) {
        FirstCharConverter converter = getConverter(language);
        return converter.convert(sequence);
    }

}
