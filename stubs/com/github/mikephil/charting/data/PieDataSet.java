// Stand-in for the chart library's PieDataSet (v3.0 API): the slices and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace;
    private float mValueTextSize;

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
        mLabel = label;
        mColors.add(Color.GRAY);
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    /** Colours go to the slices in turn and repeat when there are more slices. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
