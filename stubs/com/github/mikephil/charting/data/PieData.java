// Stand-in for the chart library's PieData (v3.0 API): holds the one data set of a pie.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet mDataSet;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }
}
