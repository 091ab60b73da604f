// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.utils;

/** A point with double precision. */
public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        // Always allocates; the library reuses pooled instances.
        return new MPPointD(x, y);
    }

    public static void recycleInstance(MPPointD instance) {
        // no pooling
    }
}
