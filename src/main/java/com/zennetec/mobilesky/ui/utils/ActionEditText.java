package com.zennetec.mobilesky.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.zennetec.sdk.mam.ui.views.EditText;

/**
 * {@link EditText} that overrides {@link EditText#onCreateInputConnection(EditorInfo)} to clear
 * {@link EditorInfo#IME_FLAG_NO_ENTER_ACTION}, so the keyboard shows its action button (e.g. DONE).
 */
public class ActionEditText extends EditText {
    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Cleared after super so it overrides whatever flag super set on outAttrs.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return ic;
    }
}
