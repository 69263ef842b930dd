package com.jjoe64.graphview;

import android.graphics.Color;

/**
 * Stand-in for GraphView 3 (not served by any registry): the label colors, the label text size (pixels) and the
 * number of vertical labels (0: as many as fit).
 */
public class GraphViewStyle {
    private int verticalLabelsColor = Color.WHITE;
    private int horizontalLabelsColor = Color.WHITE;
    private float textSize = 30f;
    private int numVerticalLabels;

    public int getVerticalLabelsColor() {
        return verticalLabelsColor;
    }

    public void setVerticalLabelsColor(int color) {
        verticalLabelsColor = color;
    }

    public int getHorizontalLabelsColor() {
        return horizontalLabelsColor;
    }

    public void setHorizontalLabelsColor(int color) {
        horizontalLabelsColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public int getNumVerticalLabels() {
        return numVerticalLabels;
    }

    public void setNumVerticalLabels(int count) {
        numVerticalLabels = count;
    }
}
