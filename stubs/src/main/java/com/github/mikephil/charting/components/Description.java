package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by any registry): the chart's description; it has no text here, so it
 * draws nothing whether enabled or not.
 */
public class Description extends ComponentBase {
}
