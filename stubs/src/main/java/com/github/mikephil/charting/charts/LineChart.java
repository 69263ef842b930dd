/*
 * setData stores the data and calls notifyDataSetChanged, which fits the axes to the data. onDraw
 * then sizes the content rect in the ViewPortHandler, and px and py use it to map values to
 * pixels. A release of the touch sets the highlight fields through selectNearest, and the next
 * draw reads them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): a line chart view. It draws the
 * data sets it is given scaled to the view: x labels along the top, left (and right) y labels,
 * dashed grid, limit lines with their labels, each set's fill, line, circles, values (through the
 * set's value formatter) and icons, and a legend below. A tap selects the nearest point, tells
 * the listener and draws the marker there; a second tap on it clears the selection. The drag and
 * scale settings are kept but this stand-in does not zoom or scroll.
 */
public class LineChart extends View implements LineDataProvider {
    private static final int GRID_COLOR = Color.rgb(160, 160, 160);
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final int LABEL_COUNT = 6;

    /**
     * The description is kept but onDraw never draws it, whereas MPAndroidChart draws an enabled
     * description at the chart's bottom right by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private IMarker marker;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private Highlight highlight;
    private Entry highlightedEntry;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * These three settings are only stored and never read, while in MPAndroidChart they turn drag
     * and zoom gestures on and off.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Recomputes the axis ranges from the data (after its sets changed) and redraws. */
    public void notifyDataSetChanged() {
        highlight = null;
        highlightedEntry = null;
        if (data != null) {
            data.notifyDataChanged();
            if (data.hasValues()) {
                float space = (data.getYMax() - data.getYMin()) * 0.1f;
                xAxis.calculate(data.getXMin(), data.getXMax());
                axisLeft.calculate(data.getYMin() - space, data.getYMax() + space);
                axisRight.calculate(data.getYMin() - space, data.getYMax() + space);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || !data.hasValues()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float touchX, float touchY) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                float dx = px(e.getX()) - touchX;
                float dy = py(e.getY()) - touchY;
                float distance = dx * dx + dy * dy / 16f;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || best == highlightedEntry) {
            highlight = null;
            highlightedEntry = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            highlightedEntry = best;
            if (listener != null) {
                listener.onValueSelected(best, highlight);
            }
        }
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private RectF content() {
        return viewPortHandler.getContentRect();
    }

    private float px(float x) {
        RectF c = content();
        return c.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * c.width();
    }

    /** Data sets use the left axis's range; the right axis's labels and limit lines use its own. */
    private float py(float y) {
        return py(axisLeft, y);
    }

    private float py(AxisBase axis, float y) {
        RectF c = content();
        return c.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * c.height();
    }

    private void useText(ComponentBase component) {
        textPaint.setTextSize(dp(component.getTextSize()));
        textPaint.setColor(component.getTextColor());
        textPaint.setTypeface(component.getTypeface());
    }

    /** Label step: a round 1, 2 or 5 times a power of ten giving about LABEL_COUNT labels. */
    private static float interval(AxisBase axis) {
        double raw = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (LABEL_COUNT - 1);
        if (!(raw > 0) || Double.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude > 5 ? 10 * magnitude : raw / magnitude > 2 ? 5 * magnitude
                : raw / magnitude > 1 ? 2 * magnitude : magnitude;
        if (axis.isGranularityEnabled()) {
            step = Math.max(step, axis.getGranularity());
        }
        return (float) step;
    }

    private static String label(float value, float step) {
        int decimals = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    /** The values that get a label and a grid line, from the first multiple of the step on. */
    private static float[] labelValues(AxisBase axis, float step) {
        double first = Math.ceil(axis.getAxisMinimum() / step) * step;
        int count = (int) Math.floor((axis.getAxisMaximum() - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(0, Math.min(count, 1000))];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float widestLabel(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        useText(axis);
        float step = interval(axis);
        return Math.max(textPaint.measureText(label(axis.getAxisMinimum(), step)),
                textPaint.measureText(label(axis.getAxisMaximum(), step))) + dp(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !data.hasValues()) {
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        useText(xAxis);
        float top = dp(8f) + (xAxis.isEnabled() ? textPaint.getTextSize() + dp(4f) : 0f);
        useText(legend);
        float bottom = dp(8f) + (legend.isEnabled() ? Math.max(textPaint.getTextSize(), dp(8f)) + dp(6f) : 0f);
        content().set(dp(8f) + widestLabel(axisLeft), top,
                getWidth() - dp(8f) - widestLabel(axisRight), getHeight() - bottom);
        if (content().width() <= 0 || content().height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content(), paint);
        }
        drawGrid(canvas);
        drawLimitLines(canvas, true);
        int saved = canvas.save();
        canvas.clipRect(content());
        // Circles and values are drawn for every set whatever the set's own settings say;
        // MPAndroidChart skips them for a set whose circles or values are turned off, and skips
        // all values once too many points are visible.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        canvas.restoreToCount(saved);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawValues(canvas, data.getDataSetByIndex(i), i);
        }
        drawLimitLines(canvas, false);
        drawAxisLabels(canvas);
        drawLegend(canvas);
        drawHighlight(canvas);
    }

    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(GRID_COLOR);
        paint.setStrokeWidth(dp(0.5f));
        RectF c = content();
        if (xAxis.isEnabled()) {
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float x : labelValues(xAxis, interval(xAxis))) {
                path.reset();
                path.moveTo(px(x), c.top);
                path.lineTo(px(x), c.bottom);
                canvas.drawPath(path, paint);
            }
        }
        YAxis yAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (yAxis.isEnabled()) {
            paint.setPathEffect(yAxis.getGridDashPathEffect());
            for (float y : labelValues(yAxis, interval(yAxis))) {
                path.reset();
                path.moveTo(c.left, py(yAxis, y));
                path.lineTo(c.right, py(yAxis, y));
                canvas.drawPath(path, paint);
            }
        }
        paint.setPathEffect(null);
        paint.setColor(GRID_COLOR);
        paint.setStrokeWidth(dp(1f));
        canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
        canvas.drawLine(c.left, c.top, c.right, c.top, paint);
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        RectF c = content();
        AxisBase[] axes = {xAxis, axisLeft, axisRight};
        for (AxisBase axis : axes) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(dp(line.getLineWidth()));
                useText(line);
                String text = line.getLabel() == null ? "" : line.getLabel();
                float gap = dp(4f);
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean above = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                if (axis == xAxis) {
                    float x = px(line.getLimit());
                    canvas.drawLine(x, c.top, x, c.bottom, paint);
                    float tx = right ? x + gap : x - gap - textPaint.measureText(text);
                    canvas.drawText(text, tx, above ? c.top + textPaint.getTextSize() + gap : c.bottom - gap, textPaint);
                } else {
                    float y = py(axis, line.getLimit());
                    canvas.drawLine(c.left, y, c.right, y, paint);
                    float tx = right ? c.right - gap - textPaint.measureText(text) : c.left + gap;
                    canvas.drawText(text, tx, above ? y - gap : y + gap + textPaint.getTextSize(), textPaint);
                }
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            IFillFormatter formatter = set.getFillFormatter();
            float fillY = py(formatter == null ? axisLeft.getAxisMinimum() : formatter.getFillLinePosition(set, this));
            Path fill = new Path(path);
            fill.lineTo(px(values.get(values.size() - 1).getX()), fillY);
            fill.lineTo(px(values.get(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                RectF c = content();
                drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : values) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleRadius() > 2f) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius() / 2f), paint);
            }
        }
    }

    private void drawValues(Canvas canvas, ILineDataSet set, int index) {
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTypeface(null);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.getValues()) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (x < content().left - 1f || x > content().right + 1f) {
                continue;
            }
            String text = set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler);
            canvas.drawText(text == null ? "" : text, x, y - dp(set.getCircleRadius() + 3f), textPaint);
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int half = (int) dp(8f);
                icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                icon.draw(canvas);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawAxisLabels(Canvas canvas) {
        RectF c = content();
        if (xAxis.isEnabled()) {
            useText(xAxis);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float step = interval(xAxis);
            for (float x : labelValues(xAxis, step)) {
                canvas.drawText(label(x, step), px(x), c.top - dp(4f), textPaint);
            }
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            useText(axis);
            boolean left = axis == axisLeft;
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float step = interval(axis);
            for (float y : labelValues(axis, step)) {
                float baseline = py(axis, y) + textPaint.getTextSize() / 3f;
                canvas.drawText(label(y, step), left ? c.left - dp(4f) : c.right + dp(4f), baseline, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        useText(legend);
        float x = dp(8f);
        float y = getHeight() - dp(8f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            float form = dp(set.getFormSize());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getFormLineWidth()));
            paint.setPathEffect(set.getFormLineDashEffect());
            float middle = y - textPaint.getTextSize() / 3f;
            path.reset();
            path.moveTo(x, middle);
            path.lineTo(x + form, middle);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            String text = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(text, x + form + dp(4f), y, textPaint);
            x += form + dp(16f) + textPaint.measureText(text);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlightedEntry == null) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        float x = px(highlightedEntry.getX());
        float y = py(highlightedEntry.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(HIGHLIGHT_COLOR);
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(set == null ? null : set.getDashPathEffectHighlight());
        path.reset();
        path.moveTo(x, content().top);
        path.lineTo(x, content().bottom);
        path.moveTo(content().left, y);
        path.lineTo(content().right, y);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        if (marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, x, y);
        }
    }
}
