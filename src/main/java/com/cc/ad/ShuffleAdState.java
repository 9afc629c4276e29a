package com.cc.ad;

/**
 * Same four states as AdLoadState, kept apart for the shuffle ads.
 */
public enum ShuffleAdState {
    NONE, LOADED, FAILED, LOADING
}
