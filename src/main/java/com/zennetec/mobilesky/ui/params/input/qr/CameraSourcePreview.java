/*
 * A custom layout group that creates one SurfaceView and places every child over the group's own
 * full area. The camera preview is drawn on that surface, and any child added later is stretched
 * the same way.
 */
package com.zennetec.mobilesky.ui.params.input.qr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Holds the surface the camera preview is drawn on, stretched over the whole view.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children take the full size of this view, in its own coordinates.
        for (int i = 0; i < getChildCount(); i++) {
            // Example: bounds from left 100 to right 500 give each child a width of 400, starting
            // at 0.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
