/*
 * Compares map entries by the trimmed titles of their FolderInfo values with the default-locale
 * Collator, exactly as EntryTitleComparator does.
 */
package com.cc.launcher;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

final class EntryTitleOrderComparator implements Comparator<Object> {
    final AppsCustomizePagedView pagedView;
    EntryTitleOrderComparator(AppsCustomizePagedView pagedview) {
        this.pagedView = pagedview;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Map.Entry ln = (Map.Entry)lhs;
        Map.Entry rn = (Map.Entry)rhs;
        return Collator.getInstance().compare(((FolderInfo)ln.getValue()).title.toString().trim(), ((FolderInfo)rn.getValue()).title.toString().trim());
    }
}
