// Stand-in for the chart library's BarChart (v3.0 API): a plain View that draws a bar per entry,
// in its data set's colour, at the place groupBars gives it, from 0 up to the entry's value; under
// each group the x axis formatter's label, and below them the legend: each data set's label beside
// its colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    /** The axis labels' text size in dp, as the app sets none. */
    private static final float AXIS_TEXT_SIZE = 10f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (BarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
        RectF area = mLegend.draw(canvas, labels, colors, new RectF(0, 0, getWidth(), getHeight()),
                getResources().getDisplayMetrics());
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
        if (hi <= lo) {
            return;
        }
        float sx = area.width() / (hi - lo);
        IndexAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (formatter != null) {
            // A label per group (the entries with the same index in each data set): at the
            // index, or in the middle of the group's bars when the axis centres its labels.
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AXIS_TEXT_SIZE,
                    getResources().getDisplayMetrics()));
            List<BarDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.get(0).getValues().size(); i++) {
                float x = i;
                if (mXAxis.isCenterAxisLabels()) {
                    x = (sets.get(0).getValues().get(i).getX()
                            + sets.get(sets.size() - 1).getValues().get(i).getX()) / 2f;
                }
                if (x >= lo && x <= hi) {
                    canvas.drawText(formatter.getFormattedValue(i), area.left + (x - lo) * sx,
                            area.bottom - mPaint.descent(), mPaint);
                }
            }
            area.bottom -= mPaint.getFontSpacing();
        }
        if (top <= 0) {
            return;
        }
        float sy = area.height() / (top * (1 + mAxisLeft.getSpaceTop() / 100f));
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(area.left + (e.getX() - half - lo) * sx, area.bottom - e.getY() * sy,
                        area.left + (e.getX() + half - lo) * sx, area.bottom, mPaint);
            }
        }
    }
}
