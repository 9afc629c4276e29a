/*
 * Pairs a section's name with the adapter that holds its items. Both are fixed at construction,
 * but the items inside the adapter can still change.
 */
package com.cc.launcher;

/**
 * A row of the list drawer: a section's name and the grid of its items.
 */
final class SectionItem {
    final String name;
    private final SectionGridAdapter adapter;

    SectionItem(String name, SectionGridAdapter adapter) {
        this.name = name;
        this.adapter = adapter;
    }

    SectionGridAdapter getAdapter() {
        return adapter;
    }
}
