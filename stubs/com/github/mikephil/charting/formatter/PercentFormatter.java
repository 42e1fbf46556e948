/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served; a chart renderer).
 * It keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Shows a value with one decimal and a percent sign, e.g. 25 gives "25.0 %".
 */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
