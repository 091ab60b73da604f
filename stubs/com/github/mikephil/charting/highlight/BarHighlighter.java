// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/** Highlighter for bar charts, which also resolves the touched stack segment. */
public class BarHighlighter extends ChartHighlighter<BarDataProvider> {

    public BarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // The base class here picks by straight-line pixel distance, while MPAndroidChart's
        // BarHighlighter compares horizontal distance only.
        Highlight high = super.getHighlight(x, y);
        if (high == null) {
            return null;
        }
        // This uses the highlight's own axis, where MPAndroidChart reads touch values through the
        // left axis.
        MPPointD pos = mChart.getTransformer(high.getAxis()).getValuesByTouchPoint(x, y);
        BarData barData = mChart.getBarData();
        IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
        if (set.isStacked()) {
            return getStackedHighlight(high, set, (float) pos.x, (float) pos.y);
        }
        return high;
    }

    /** Turns a highlight of a stacked bar into one of the stack segment at yVal. */
    public Highlight getStackedHighlight(Highlight high, IBarDataSet set, float xVal, float yVal) {
        BarEntry entry = set.getEntryForXValue(xVal, yVal);
        if (entry == null) {
            return null;
        }
        if (entry.getYVals() == null) {
            return high;
        }
        Range[] ranges = entry.getRanges();
        if (ranges.length > 0) {
            int stackIndex = getClosestStackIndex(ranges, yVal);
            MPPointD pixels = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(high.getX(), ranges[stackIndex].to);
            Highlight stackedHigh = new Highlight(entry.getX(), entry.getY(), (float) pixels.x,
                    (float) pixels.y, high.getDataSetIndex(), stackIndex, high.getAxis());
            MPPointD.recycleInstance(pixels);
            return stackedHigh;
        }
        return null;
    }

    protected int getClosestStackIndex(Range[] ranges, float value) {
        if (ranges == null || ranges.length == 0) {
            return 0;
        }
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i].contains(value)) {
                return i;
            }
        }
        return value > ranges[ranges.length - 1].to ? ranges.length - 1 : 0;
    }
}
