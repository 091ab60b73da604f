// A stand-in for the MAM secure-container runtime's GDSearchView (the runtime is not served by any registry), written from
// the app's subclass in com.zennetec.sdk.mam.ui.views: the plain android.widget.SearchView, without the container's data-leakage
// controls.
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GDSearchView extends android.widget.SearchView {
    public GDSearchView(Context context) {
        super(context);
    }

    public GDSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
