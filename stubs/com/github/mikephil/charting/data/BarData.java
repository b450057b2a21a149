// Stand-in for the chart library's BarData (v3.0 API): the series of a bar chart and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private LargeValueFormatter mValueFormatter;

    public BarData(BarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return mDataSets;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** Width of one group: a bar and a bar space per series, then the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    public void setValueFormatter(LargeValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
