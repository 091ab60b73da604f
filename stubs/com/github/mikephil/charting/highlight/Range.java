// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.highlight;

/** The span one value of a stacked bar covers. */
public final class Range {
    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(float value) {
        return value > from && value <= to;
    }
}
