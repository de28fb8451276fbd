package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.c_2;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.k;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

import e.b.a.a.c.b_2;
import e.b.a.a.h.b.i_2;

/**
 * Stand-in for MPAndroidChart's PieChart: a plain view that keeps the data and the selection
 * listener it is given, draws the slices with their labels, and reports a tap on a slice (or
 * beside them) to the listener. Setters of styling it doesn't draw are ignored.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();

    private k<i_2> data;
    private OnChartValueSelectedListener listener;
    private float rotationAngle;
    private boolean highlightPerTapEnabled = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(k<i_2> data) {
        this.data = data;
        invalidate();
    }

    public k<i_2> getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    public void setEntryLabelTextSize(float sizeSp) {
        labelPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        invalidate();
    }

    /** 动画：不做动画，直接重画 */
    public void o(int durationMillis, b_2.c_2 easing) {
        invalidate();
    }

    /** 清除高亮：扇区不画高亮 */
    public void I(Highlight[] highlights) {
        invalidate();
    }

    // Styling this chart doesn't draw.

    public void setDescription(c_2 description) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        if (total <= 0 || !updateOval()) {
            return;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        float radius = oval.width() / 2;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getY() / total * 360;
            slicePaint.setColor(data.getDataSet().getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            if (drawEntryLabels && entry.getLabel() != null) {
                double middle = Math.toRadians(angle + sweep / 2);
                canvas.drawText(entry.getLabel(),
                        oval.centerX() + (float) Math.cos(middle) * radius * 0.65f,
                        oval.centerY() + (float) Math.sin(middle) * radius * 0.65f, labelPaint);
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !highlightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            PieEntry entry = entryAt(event.getX(), event.getY());
            if (entry != null) {
                listener.onValueSelected(entry, new Highlight());
            } else {
                listener.onNothingSelected();
            }
            performClick();
        }
        return true;
    }

    /** 点击位置所在的扇区，不在饼内时为 null */
    private PieEntry entryAt(float x, float y) {
        float total = total();
        if (total <= 0 || !updateOval()) {
            return null;
        }
        float dx = x - oval.centerX();
        float dy = y - oval.centerY();
        if (Math.hypot(dx, dy) > oval.width() / 2) {
            return null;
        }
        // Angles run clockwise from three o'clock, as in drawArc.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = (angle % 360 + 360) % 360;
        float start = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) {
            start += entry.getY() / total * 360;
            if (angle < start) {
                return entry;
            }
        }
        return null;
    }

    private float total() {
        float total = 0;
        if (data != null && data.getDataSet() != null) {
            for (PieEntry entry : data.getDataSet().getEntries()) {
                total += entry.getY();
            }
        }
        return total;
    }

    /** 按视图大小算出饼的外接正方形，视图没有大小时返回 false */
    private boolean updateOval() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        if (radius <= 0) {
            return false;
        }
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        return true;
    }
}
