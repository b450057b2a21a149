// Stand-in for the chart library's XAxis (v3.0 API): keeps its settings; BarChart reads the range,
// the label formatter and whether labels stand in the middle of their groups.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {

    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private float mGranularity;
    private boolean mGranularityEnabled;
    private boolean mCenterAxisLabels;
    private boolean mDrawGridLines;
    private IndexAxisValueFormatter mValueFormatter;

    /** NaN until set. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** NaN until set. */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isCenterAxisLabels() {
        return mCenterAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** Null until set. */
    public IndexAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
