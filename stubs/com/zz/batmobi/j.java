/*
 * Stand-in for the BatMobi offer SDK's offer (com.zz.batmobi.j).
 */
package com.zz.batmobi;

public class j {

    private final int id;
    private final String clickUrl;
    private final String packageName;
    private final String title;

    public j(int id, String clickUrl, String packageName, String title) {
        this.id = id;
        this.clickUrl = clickUrl;
        this.packageName = packageName;
        this.title = title;
    }

    /** The offer id. */
    public int b() {
        return id;
    }

    /** The click address. */
    public String c() {
        return clickUrl;
    }

    /** The track address. */
    public String d() {
        return null;
    }

    /** The package offered. */
    public String e() {
        return packageName;
    }

    /** The icon's address. */
    public String f() {
        return null;
    }

    /** The summary. */
    public String g() {
        return null;
    }

    /** The title. */
    public String h() {
        return title;
    }

    /** The place in the list. */
    public int i() {
        return 0;
    }
}
