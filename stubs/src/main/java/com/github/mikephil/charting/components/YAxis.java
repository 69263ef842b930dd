package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): a y axis (left or right), with horizontal limit
 * lines.
 */
public class YAxis extends AxisBase {
}
