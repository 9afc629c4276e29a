/*
 * Builds one immutable ICU index at construction, from the device locale's alphabet plus the
 * English labels, then maps each title to the label of its bucket.
 */
package com.cc.launcher.util;

import android.content.Context;
import android.icu.text.AlphabeticIndex;

import java.util.Locale;

/**
 * The letter under which a title is listed, by the alphabet of the device's language and English.
 */
public class AlphabeticIndexCompat {
    private final AlphabeticIndex.ImmutableIndex index;

    public AlphabeticIndexCompat(Context context) {
        index = new AlphabeticIndex(context.getResources().getConfiguration().locale)
                .addLabels(Locale.ENGLISH).buildImmutableIndex();
    }

    /** The title's letter, or "#" for a title that starts with no letter. */
    public String getSectionName(CharSequence title) {
        String text = title == null ? "" : title.toString().trim();
        if (text.isEmpty()) {
            return "#";
        }
        AlphabeticIndex.Bucket bucket = index.getBucket(index.getBucketIndex(text));
        // Titles that sort before, after or between the alphabets land in non-normal buckets and
        // get "#". For example, "  apple" gives A and "123" gives #.
        return bucket.getLabelType() == AlphabeticIndex.Bucket.LabelType.NORMAL ? bucket.getLabel() : "#";
    }
}
