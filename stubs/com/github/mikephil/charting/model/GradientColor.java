// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.model;

/** A start and end color of a bar gradient. */
public class GradientColor {
    private int startColor;
    private int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
