/*
 * Stand-in for the DU ad SDK's error (com.duapps.ad.a_2).
 */
package com.duapps.ad;

public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** What went wrong. */
    public String a() {
        return message;
    }
}
