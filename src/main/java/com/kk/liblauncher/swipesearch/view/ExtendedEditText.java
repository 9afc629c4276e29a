/*
 * Gives the host a hook into onKeyPreIme, which sees keys before the input method gets to consume
 * them.
 */
package com.kk.liblauncher.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that reports keys pressed while the keyboard is up (Back) to its listener.
 */
public class ExtendedEditText extends EditText {

    /**
     * Null until setKeyImeListener is called; from then on, every pre-IME key goes to it first.
     */
    private KeyImeListener keyImeListener;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeListener(KeyImeListener listener) {
        this.keyImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A listener that returns true consumes the key; otherwise, or when there is no listener,
        // the EditText's own handling runs.
        if (keyImeListener != null && keyImeListener.onKeyPreIme(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
