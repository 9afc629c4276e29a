/*
 * A single-method callback that receives the picked letter as a String.
 */
package com.cc.launcher.widget;

/**
 * Told which letter of the RulerView was touched.
 */
public interface LetterListener {
    void onLetterSelected(String letter);
}
