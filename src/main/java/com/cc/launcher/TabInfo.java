/*
 * Holds one drawer group's identity and a list of its apps, which is filled after the group is
 * built.
 */
package com.cc.launcher;

import java.util.ArrayList;

/**
 * A drawer group: its tab tag, its name, its place among the groups (from 1) and its apps.
 */
final class TabInfo {
    final String tag;
    final String name;
    final int groupId;
    /**
     * Starts empty and is mutable, although the reference itself is final.
     */
    final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

    TabInfo(String tag, String name, int groupId) {
        this.tag = tag;
        this.name = name;
        this.groupId = groupId;
    }
}
