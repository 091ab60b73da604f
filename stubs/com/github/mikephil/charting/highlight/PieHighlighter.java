// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Maps a touch point to the slice under it. */
public class PieHighlighter implements IHighlighter {
    protected PieChart mChart;

    public PieHighlighter(PieChart chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        PieData data = mChart.getData();
        if (data == null) {
            return null;
        }
        float distance = mChart.distanceToCenter(x, y);
        if (distance > mChart.getRadius()) {
            return null;
        }
        float angle = mChart.getAngleForPoint(x, y);
        angle /= mChart.getAnimator().getPhaseY();
        int index = mChart.getIndexForAngle(angle);
        IPieDataSet set = data.getDataSet();
        if (index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        PieEntry entry = set.getEntryForIndex(index);
        return new Highlight(index, entry.getY(), x, y, 0, set.getAxisDependency());
    }
}
