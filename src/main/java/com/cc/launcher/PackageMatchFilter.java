/*
 * Accepts an item when its component's package is in packageNames. As a side effect it records
 * that component in components, building the set of matched components.
 */
package com.cc.launcher;

import android.content.ComponentName;

import java.util.HashSet;

final class PackageMatchFilter implements ItemFilter {
    PackageMatchFilter(Workspace workspace, HashSet packageNames, HashSet components) {
        this.workspace = workspace;
        this.packageNames = packageNames;
        this.components = components;
    }

    @Override
    public final boolean matches(ApplicationItem container, ApplicationItem item, ComponentName component) {
        // Because components is a HashSet, several items that share one component record it only
        // once.
        if (packageNames.contains(component.getPackageName())) {
            components.add(component);
            return true;
        } else {
            return false;
        }
    }

    final Workspace workspace;
    private final HashSet packageNames;
    private final HashSet components;
}
