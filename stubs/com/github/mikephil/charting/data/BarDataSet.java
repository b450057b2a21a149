// Stand-in for the chart library's BarDataSet (v3.0 API): the bars of one series, their colours and
// the series' label.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> mValues;
    private final String mLabel;
    private int[] mColors = {Color.GRAY};
    private boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public List<BarEntry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    /** Colours go to the bars in turn and repeat when there are more bars. */
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
