// Stand-in for the chart library's PieEntry (v3.0 API): one slice, its value and label.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
