// Stand-in for the chart library's BarEntry (v3.0 API): one bar, at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry {

    private float mX;
    private final float mY;

    public BarEntry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    /** BarChart.groupBars moves the bar to its place in the group. */
    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
