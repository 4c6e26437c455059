/*
 * An EditText that reports each key event to an optional listener before the input method handles
 * it.
 */
package com.alvetec.rdcframework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class RDCEditText extends AppCompatEditText {

    public interface KeyImeListener {
        void onKeyEvent(int keyCode, KeyEvent event);
    }

    private KeyImeListener keyImeListener;

    public void setKeyImeListener(KeyImeListener keyImeListener) {
        this.keyImeListener = keyImeListener;
    }

    public RDCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener only observes the event; the return value still comes from the superclass, so
     * the listener cannot consume it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeListener != null) {
            keyImeListener.onKeyEvent(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
