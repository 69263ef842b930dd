package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): the chart as it is handed to a fill formatter (LineChart implements it).
 */
public interface LineDataProvider {
}
