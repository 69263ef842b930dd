package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): a point in pixels, as a marker's offset from the point it marks.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
