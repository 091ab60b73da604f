// A stand-in for the MAM secure-container runtime's GDEditText (the runtime is not served by any registry), written from
// the app's subclass in com.zennetec.sdk.mam.ui.views: the plain android.widget.EditText, without the container's data-leakage
// controls.
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GDEditText extends android.widget.EditText {
    public GDEditText(Context context) {
        super(context);
    }

    public GDEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
