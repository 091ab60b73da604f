/*
 * Adds no behavior to the platform ProgressBar. Its three constructors pass straight through, so
 * it inflates from XML with attributes and a default style just like ProgressBar.
 */
package com.zennetec.nowviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's loading indicator: the platform progress bar, indeterminate unless a layout says
 * otherwise.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
