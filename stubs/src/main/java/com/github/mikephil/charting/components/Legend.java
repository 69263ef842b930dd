package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): the legend under the chart, one form and label per
 * data set.
 */
public class Legend extends ComponentBase {
}
