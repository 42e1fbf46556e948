package com.starmicronics.starmgsio;

/**
 * Settings a scale can be told to apply.
 */
public enum ScaleSetting {
    ZeroPointAdjustment
}
