// A stand-in for the MAM secure-container runtime's GDWebView (the runtime is not served by any registry), written from
// the app's subclass in com.zennetec.sdk.mam.ui.views: the plain android.webkit.WebView, without the container's data-leakage
// controls.
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GDWebView extends android.webkit.WebView {
    public GDWebView(Context context) {
        super(context);
    }

    public GDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
