/*
 * Plain mutable holder whose codes stay -1 until something sets them, and whose locale starts
 * null.
 */
package com.cc.launcher;

/**
 * The locale configuration that the launcher saw last: locale and mobile country and network
 * codes.
 */
final class LocaleConfiguration {

    String locale;
    int mcc = -1;
    int mnc = -1;
}
