// A stand-in for the MAM secure-container runtime's GDAutoCompleteTextView (the runtime is not served by any registry), written from
// the app's subclass in com.zennetec.sdk.mam.ui.views: the plain android.widget.AutoCompleteTextView, without the container's data-leakage
// controls.
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GDAutoCompleteTextView extends android.widget.AutoCompleteTextView {
    public GDAutoCompleteTextView(Context context) {
        super(context);
    }

    public GDAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
