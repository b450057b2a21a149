// Stand-in for the chart library's BarChart (v3.0 API): a plain View that draws a bar per entry,
// in its data set's colour, at the place groupBars gives it, from 0 up to the entry's value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

    private final Paint mPaint = new Paint();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private BarData mData;
    private Description mDescription;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar;
    private int mMaxVisibleValueCount;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * Places the entries with the same index side by side, one group per index from fromX on:
     * half a group space, then a bar space and a bar per data set, then the other half.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float barWidth = mData.getBarWidth();
        float groupWidth = mData.getGroupWidth(groupSpace, barSpace);
        List<BarDataSet> sets = mData.getDataSets();
        for (int j = 0; j < sets.size(); j++) {
            List<BarEntry> values = sets.get(j).getValues();
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setX(fromX + i * groupWidth + groupSpace / 2f
                        + j * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f);
            }
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // The x range is the axis range where it is set, else the span of the bars; the y range
        // runs from 0 to the highest bar plus the left axis' top space.
        float half = mData.getBarWidth() / 2f;
        float lo = Float.MAX_VALUE;
        float hi = -Float.MAX_VALUE;
        float top = 0;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                lo = Math.min(lo, e.getX() - half);
                hi = Math.max(hi, e.getX() + half);
                top = Math.max(top, e.getY());
            }
        }
        if (!Float.isNaN(mXAxis.getAxisMinimum())) {
            lo = mXAxis.getAxisMinimum();
        }
        if (!Float.isNaN(mXAxis.getAxisMaximum())) {
            hi = mXAxis.getAxisMaximum();
        }
        if (hi <= lo || top <= 0) {
            return;
        }
        float sx = getWidth() / (hi - lo);
        float sy = getHeight() / (top * (1 + mAxisLeft.getSpaceTop() / 100f));
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect((e.getX() - half - lo) * sx, getHeight() - e.getY() * sy,
                        (e.getX() + half - lo) * sx, getHeight(), mPaint);
            }
        }
    }
}
