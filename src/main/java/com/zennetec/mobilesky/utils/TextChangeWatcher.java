/*
 * Forwards each finished text edit to a single listener as a plain String, ignoring the before and
 * during callbacks.
 */
package com.zennetec.mobilesky.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeWatcher implements TextWatcher {

    private Listener listener;

    public TextChangeWatcher(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onChanged(String text);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The full current text is passed each time, not just the changed part.
        listener.onChanged(s.toString());
    }
}
