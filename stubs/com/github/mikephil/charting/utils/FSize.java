// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.utils;

/** A width and height. */
public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static FSize getInstance(float width, float height) {
        // Always allocates; the library reuses pooled instances.
        return new FSize(width, height);
    }

    public static void recycleInstance(FSize instance) {
        // no pooling
    }
}
