package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (library not served). The stand-in chart has no description text to
 * draw; only the enabled flag is kept.
 */
public class Description extends ComponentBase {
}
