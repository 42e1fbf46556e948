package com.starmicronics.starmgsio;

/**
 * When a scale sends its weighing data.
 */
public enum ScaleOutputConditionSetting {
    StopOutput,
    ContinuousOutputAtAllTimes,
    ContinuousOutputAtStableTimes,
    PushDownKeyForOneTimeInstantOutput,
    AutoOutput,
    OneTimeOutputAtStableTimes,
    OneTimeOutputAtStableTimesAndContinuousOutputAtUnstableTimes,
    PushDownKeyForOneTimeOutputAtStableTimes
}
