// A stand-in for the MAM secure-container runtime's GDTextView (the runtime is not served by any registry), written from
// the app's subclass in com.zennetec.sdk.mam.ui.views: the plain android.widget.TextView, without the container's data-leakage
// controls.
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GDTextView extends android.widget.TextView {
    public GDTextView(Context context) {
        super(context);
    }

    public GDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
