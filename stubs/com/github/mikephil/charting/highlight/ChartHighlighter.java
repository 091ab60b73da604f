// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/** Picks, for a touch point, the closest entry of the visible data sets. */
public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> implements IHighlighter {
    protected T mChart;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        ChartData<?> data = mChart.getData();
        if (data == null) {
            return null;
        }
        MPPointD pos = mChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)
                .getValuesByTouchPoint(x, y);
        float xVal = (float) pos.x;
        Highlight closest = null;
        // Starting from Float.MAX_VALUE means any touch, however far away, picks the nearest
        // entry; MPAndroidChart starts from the chart's max highlight distance and returns null
        // beyond it.
        float closestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xVal, Float.NaN);
            if (e == null) {
                continue;
            }
            MPPointD px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            float distance = (float) Math.hypot(x - px.x, y - px.y);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i,
                        set.getAxisDependency());
            }
        }
        return closest;
    }
}
