// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.highlight;

/** Finds the value under a touch point. */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
