// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.components;

/** A text drawn in a corner of the chart. */
public class Description extends ComponentBase {
    /**
     * Text size stays at 10 dp here, unlike MPAndroidChart's Description, which defaults to 8 dp.
     */
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
