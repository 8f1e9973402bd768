package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (library not served): when enabled, the chart draws each data set's colour
 * and label under the chart.
 */
public class Legend extends ComponentBase {
}
