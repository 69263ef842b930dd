package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): the x axis, labelled along the top of the chart as in
 * the library; its limit lines are vertical.
 */
public class XAxis extends AxisBase {
}
