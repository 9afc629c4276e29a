/*
 * Holds only a label, set once in the constructor and read back through its getter.
 */
package com.cc.launcher.importer;

/**
 * Another launcher installed on the device, which the settings list to import from.
 */
public class LauncherItem {

    private final String label;

    public LauncherItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
