// Stand-in for the chart library's YAxis (v3.0 API): keeps its settings; BarChart reads the top space.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

public class YAxis {

    private boolean mEnabled = true;
    private boolean mDrawGridLines;
    private float mSpaceTop = 10f;
    private float mAxisMinimum;
    private LargeValueFormatter mValueFormatter;

    /** Room above the highest bar, in percent of it. */
    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setValueFormatter(LargeValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
