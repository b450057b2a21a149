// Stand-in for the chart library's Description (v3.0 API): keeps its settings, draws nothing.
package com.github.mikephil.charting.components;

public class Description {

    private String mText = "";
    private float mTextSize;

    public void setText(String text) {
        mText = text;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
