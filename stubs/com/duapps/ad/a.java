/*
 * Stand-in for the DU ad SDK's error (com.duapps.ad.a).
 */
package com.duapps.ad;

public class a {

    private final String message;

    public a(String message) {
        this.message = message;
    }

    /** What went wrong. */
    public String a() {
        return message;
    }
}
