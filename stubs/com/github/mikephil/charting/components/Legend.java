// Stand-in for the chart library's Legend (v3.0 API): keeps its settings and, when a chart with data
// asks, draws an entry for each slice or data set: a square of the form size in the entry's colour
// beside its label, in the text size, at the side the position names.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.List;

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

    /**
     * Draws an entry per label in its colour: in a column at the left of the area for
     * LEFT_OF_CHART, else in a row along its bottom; RIGHT_TO_LEFT puts each square after its
     * label. Gives back the part of the area that is left for the chart.
     */
    public RectF draw(Canvas canvas, List<String> labels, List<Integer> colors, RectF area,
                      DisplayMetrics metrics) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTextSize, metrics));
        float form = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mFormSize, metrics);
        float gap = paint.getTextSize() / 2f;
        float line = Math.max(form, paint.getFontSpacing());
        if (mPosition == LegendPosition.LEFT_OF_CHART) {
            float column = 0;
            for (String label : labels) {
                column = Math.max(column, form + gap + paint.measureText(label));
            }
            float y = area.centerY() - (labels.size() - 1) * line / 2f;
            for (int i = 0; i < labels.size(); i++, y += line) {
                float x = area.left + gap;
                if (mDirection == LegendDirection.RIGHT_TO_LEFT) {
                    x += column - form - gap - paint.measureText(labels.get(i));
                }
                drawEntry(canvas, paint, labels.get(i), colors.get(i), x, y, form, gap);
            }
            return new RectF(area.left + column + 2 * gap, area.top, area.right, area.bottom);
        }
        float x = area.left + gap;
        for (int i = 0; i < labels.size(); i++) {
            drawEntry(canvas, paint, labels.get(i), colors.get(i), x, area.bottom - line / 2f, form, gap);
            x += form + gap + paint.measureText(labels.get(i)) + 2 * gap;
        }
        return new RectF(area.left, area.top, area.right, area.bottom - line - gap);
    }

    /** One entry from x on, centred on y. */
    private void drawEntry(Canvas canvas, Paint paint, String label, int color, float x, float y, float form,
                           float gap) {
        boolean rightToLeft = mDirection == LegendDirection.RIGHT_TO_LEFT;
        float square = rightToLeft ? x + paint.measureText(label) + gap : x;
        paint.setColor(color);
        canvas.drawRect(square, y - form / 2f, square + form, y + form / 2f, paint);
        paint.setColor(Color.BLACK);
        float baseline = y - (paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(label, rightToLeft ? x : x + form + gap, baseline, paint);
    }
}
