/*
 * Maps each non-null point linearly into the given area, with y growing upward, and strokes one
 * path joining the points in the series' color and thickness.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Stand-in for GraphView 3 (not served by any registry): a graph that joins each series' points with a line.
 */
public class LineGraphView extends GraphView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineGraphView(Context context, String title) {
        super(context, title);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewDataInterface[] values, RectF area, double minX,
            double minY, double diffX, double diffY, GraphViewSeries.GraphViewSeriesStyle style) {
        paint.setColor(style.color);
        paint.setStrokeWidth(style.thickness);
        path.reset();
        boolean first = true;
        for (GraphViewDataInterface value : values) {
            if (value == null) {
                continue;
            }
            float x = area.left + (float) ((value.getX() - minX) / diffX) * area.width();
            float y = area.bottom - (float) ((value.getY() - minY) / diffY) * area.height();
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
