// Stand-in for the chart library's PieChart (v3.0 API): a plain View that draws its data's slices,
// each in its data set's colour and in proportion to its value, around a hole with the centre text,
// the slices' labels when entry labels are on, and the legend: each slice's label beside its colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    private PieData mData;
    private Description mDescription;
    private CharSequence mCenterText;
    private float mCenterTextSize = 12f;
    private float mHoleRadius = 50f;
    private int mTransparentCircleAlpha;
    private boolean mRotationEnabled;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels;
    private float mEntryLabelTextSize;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /** Drops the data, so the chart shows nothing until data is set again. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Stored but never drawn in this stub, unlike the library, which draws the description text on
     * the chart.
     */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /**
     * The alpha is kept but never used here; the library draws a translucent circle around the
     * hole with it.
     */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /**
     * Kept only, as this stub handles no touches; the library lets the user turn the pie by
     * dragging when this is on.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /**
     * This stub draws no slice values, so this changes nothing; the library shows each value as a
     * percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    /** No animation: the chart is redrawn at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set != null) {
            List<String> labels = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < set.getValues().size(); i++) {
                labels.add(set.getValues().get(i).getLabel());
                colors.add(set.getColor(i));
            }
            area = mLegend.draw(canvas, labels, colors, area, getResources().getDisplayMetrics());
        }
        float cx = area.centerX();
        float cy = area.centerY();
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (set != null) {
            float total = 0;
            for (int i = 0; i < set.getValues().size(); i++) {
                total += set.getValues().get(i).getValue();
            }
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = 270f;
            for (int i = 0; total > 0 && i < set.getValues().size(); i++) {
                float sweep = set.getValues().get(i).getValue() / total * 360f;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, mPaint);
                angle += sweep;
            }
            if (mDrawEntryLabels) {
                // Each slice's label in the middle of its ring, between the hole and the edge.
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mEntryLabelTextSize,
                        getResources().getDisplayMetrics()));
                float middle = radius * (1 + mHoleRadius / 100f) / 2f;
                angle = 270f;
                for (int i = 0; total > 0 && i < set.getValues().size(); i++) {
                    float sweep = set.getValues().get(i).getValue() / total * 360f;
                    double at = Math.toRadians(angle + sweep / 2f);
                    canvas.drawText(set.getValues().get(i).getLabel(), cx + (float) Math.cos(at) * middle,
                            cy + (float) Math.sin(at) * middle, mPaint);
                    angle += sweep;
                }
            }
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        if (mCenterText != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mCenterTextSize,
                    getResources().getDisplayMetrics()));
            canvas.drawText(mCenterText.toString(), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        }
    }
}
