/*
 * Orders FolderInfo objects by their titles with surrounding whitespace trimmed, using the
 * default-locale Collator, so that getSortedFolders lists folders in locale-aware title order.
 */
package com.cc.launcher;

import java.text.Collator;
import java.util.Comparator;

final class TitleComparator implements Comparator {
    final AppsListPage page;

    TitleComparator(AppsListPage page) {
        this.page = page;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        FolderInfo lhsInfo = (FolderInfo) lhs;
        FolderInfo rhsInfo = (FolderInfo) rhs;
        return Collator.getInstance().compare(lhsInfo.title.toString().trim(), rhsInfo.title.toString().trim());
    }
}
