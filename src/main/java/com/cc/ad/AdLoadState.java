/*
 * States of an ad request: NONE, then LOADING, then LOADED or FAILED, and back to NONE on reset.
 */
package com.cc.ad;

public enum AdLoadState {
    NONE, LOADED, FAILED, LOADING
}
