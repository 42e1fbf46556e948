/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served; a chart renderer).
 * It keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
