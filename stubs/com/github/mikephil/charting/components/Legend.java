// Stand-in for the chart library's Legend (v3.0 API): keeps its settings, draws nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm { SQUARE }

    public enum LegendPosition { LEFT_OF_CHART }

    public enum LegendDirection { RIGHT_TO_LEFT }

    private float mTextSize;
    private LegendForm mForm;
    private float mFormSize;
    private LegendPosition mPosition;
    private LegendDirection mDirection;

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setDirection(LegendDirection direction) {
        mDirection = direction;
    }
}
