package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GraphView 3 (not served by any registry): a graph view that fills its parent and
 * draws its title, a grid with vertical labels (from the data's y range, or the manual bounds)
 * and horizontal labels (those set, or else from the x range), the series (drawn by the
 * subclass) and, when shown, a legend box at the right.
 */
public abstract class GraphView extends LinearLayout {
    public enum LegendAlign {
        TOP, MIDDLE, BOTTOM
    }

    /** A point of a series. */
    public static class GraphViewData implements GraphViewDataInterface {
        private final double x;
        private final double y;

        public GraphViewData(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }

    private final String title;
    private final List<GraphViewSeries> series = new ArrayList<>();
    private final GraphViewStyle graphViewStyle = new GraphViewStyle();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private String[] horizontalLabels;
    private boolean showLegend;
    private LegendAlign legendAlign = LegendAlign.MIDDLE;
    private float legendWidth = 120f;
    private boolean manualYAxis;
    private double manualMaxY;
    private double manualMinY;

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        // This view draws everything itself, so drawing must be turned on here; the real GraphView
        // draws through child views for the labels and the graph content.
        setWillNotDraw(false);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Draws one series' points into area, where x runs minX..minX+diffX and y minY..minY+diffY. */
    protected abstract void drawSeries(Canvas canvas, GraphViewDataInterface[] values, RectF area, double minX,
            double minY, double diffX, double diffY, GraphViewSeries.GraphViewSeriesStyle style);

    public void setHorizontalLabels(String[] labels) {
        horizontalLabels = labels;
        invalidate();
    }

    public void addSeries(GraphViewSeries s) {
        series.add(s);
        invalidate();
    }

    public float getLegendWidth() {
        return legendWidth;
    }

    public void setLegendWidth(float width) {
        legendWidth = width;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
        invalidate();
    }

    public LegendAlign getLegendAlign() {
        return legendAlign;
    }

    public void setLegendAlign(LegendAlign align) {
        legendAlign = align;
    }

    public void setManualYAxisBounds(double max, double min) {
        manualMaxY = max;
        manualMinY = min;
        manualYAxis = true;
        invalidate();
    }

    public GraphViewStyle getGraphViewStyle() {
        return graphViewStyle;
    }

    /** With no children to size it, the graph takes the space offered, or 300dp tall if none. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size(widthMeasureSpec, fallback), size(heightMeasureSpec, fallback));
    }

    private static int size(int spec, int fallback) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(spec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (GraphViewSeries s : series) {
            for (GraphViewDataInterface value : s.values) {
                if (value != null) {
                    minX = Math.min(minX, value.getX());
                    maxX = Math.max(maxX, value.getX());
                    minY = Math.min(minY, value.getY());
                    maxY = Math.max(maxY, value.getY());
                }
            }
        }
        if (minX > maxX) {
            minX = 0;
            maxX = 1;
            minY = 0;
            maxY = 1;
        }
        if (manualYAxis) {
            minY = manualMinY;
            maxY = manualMaxY;
        }
        double diffX = maxX - minX == 0 ? 1 : maxX - minX;
        double diffY = maxY - minY == 0 ? 1 : maxY - minY;

        float textSize = graphViewStyle.getTextSize();
        float border = textSize;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        int numVertical = graphViewStyle.getNumVerticalLabels() > 1 ? graphViewStyle.getNumVerticalLabels()
                : Math.max(2, (int) (getHeight() / (textSize * 3)));
        String[] verLabels = verticalLabels(numVertical, minY, maxY);
        float labelWidth = 0f;
        for (String label : verLabels) {
            labelWidth = Math.max(labelWidth, paint.measureText(label));
        }
        area.set(labelWidth + border, textSize + border, getWidth() - border, getHeight() - textSize - border);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }

        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title == null ? "" : title, getWidth() / 2f, textSize, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < verLabels.length; i++) {
            float y = area.top + area.height() * i / (verLabels.length - 1);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(area.left, y, area.right, y, paint);
            paint.setColor(graphViewStyle.getVerticalLabelsColor());
            canvas.drawText(verLabels[i], area.left - textSize / 3, y + textSize / 3, paint);
        }

        String[] horLabels = horizontalLabels != null ? horizontalLabels : numberLabels(
                Math.max(2, (int) (area.width() / (textSize * 4))), minX, maxX);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < horLabels.length; i++) {
            float x = horLabels.length == 1 ? area.centerX() : area.left + area.width() * i / (horLabels.length - 1);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(x, area.top, x, area.bottom, paint);
            paint.setColor(graphViewStyle.getHorizontalLabelsColor());
            canvas.drawText(horLabels[i] == null ? "" : horLabels[i], x, area.bottom + textSize + textSize / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);

        int saved = canvas.save();
        canvas.clipRect(area);
        for (GraphViewSeries s : series) {
            drawSeries(canvas, s.values, area, minX, minY, diffX, diffY, s.style);
        }
        canvas.restoreToCount(saved);
        if (showLegend && !series.isEmpty()) {
            drawLegend(canvas, textSize);
        }
    }

    /** Labels from max at the top down to min. */
    private static String[] verticalLabels(int count, double min, double max) {
        String[] labels = numberLabels(count, min, max);
        for (int i = 0; i < labels.length / 2; i++) {
            String swap = labels[i];
            labels[i] = labels[labels.length - 1 - i];
            labels[labels.length - 1 - i] = swap;
        }
        return labels;
    }

    private static String[] numberLabels(int count, double min, double max) {
        double diff = max - min;
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(diff < 0.1 ? 6 : diff < 1 ? 2 : diff < 20 ? 1 : 0);
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = format.format(min + diff * i / (count - 1));
        }
        return labels;
    }

    private void drawLegend(Canvas canvas, float textSize) {
        float shape = textSize * 0.7f;
        float spacing = textSize / 3;
        float height = (textSize + spacing) * series.size() + spacing;
        float left = area.right - legendWidth - spacing;
        float top;
        if (legendAlign == LegendAlign.TOP) {
            top = area.top + spacing;
        } else if (legendAlign == LegendAlign.BOTTOM) {
            top = area.bottom - height - spacing;
        } else {
            top = area.centerY() - height / 2;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(180, 100, 100, 100));
        canvas.drawRoundRect(new RectF(left, top, left + legendWidth, top + height), 8, 8, paint);
        for (int i = 0; i < series.size(); i++) {
            GraphViewSeries s = series.get(i);
            float rowTop = top + spacing + i * (textSize + spacing);
            paint.setColor(s.style.color);
            canvas.drawRect(left + spacing, rowTop + (textSize - shape) / 2, left + spacing + shape,
                    rowTop + (textSize + shape) / 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(s.description == null ? "" : s.description, left + 2 * spacing + shape,
                    rowTop + textSize * 0.85f, paint);
        }
    }
}
