package com.jjoe64.graphview;

/**
 * Stand-in for GraphView 3 (not served by any registry): a named series of points with its line color and
 * thickness (in pixels).
 */
public class GraphViewSeries {
    /** The line's color and thickness, as public fields. */
    public static class GraphViewSeriesStyle {
        public int color = 0xff0077cc;
        public int thickness = 3;
    }

    final String description;
    final GraphViewSeriesStyle style;
    final GraphViewDataInterface[] values;

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataInterface[] values) {
        this.description = description;
        this.style = style == null ? new GraphViewSeriesStyle() : style;
        this.values = values == null ? new GraphViewDataInterface[0] : values;
    }
}
