// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Base formatter; override getAxisLabel or getFormattedValue(float). */
public abstract class ValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Unlike MPAndroidChart, where this deprecated method calls getFormattedValue(float), this
        // stub routes through getAxisLabel, so overriding getAxisLabel alone changes the result.
        return getAxisLabel(value, axis);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
