// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels axis value i with the i-th string; other values get an empty label. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] mValues = new String[]{};

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) {
            mValues = values.toArray(new String[0]);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || index != (int) value) {
            return "";
        }
        return mValues[index];
    }
}
