/*
 * Two plain static flags for screenshot progress, which any class reads and writes directly.
 */
package com.cc.itopscreenshot.service;

/**
 * The state of the screenshot being taken.
 */
public class ScreenShotService {

    public static boolean isCapturing;
    public static boolean isRunning;
}
