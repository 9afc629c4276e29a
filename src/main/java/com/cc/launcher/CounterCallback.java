package com.cc.launcher;

/**
 * The type of CounterListener; it declares nothing.
 */
interface CounterCallback {
}
