/*
 * Fills two static tables once, at class initialization, that map enum ordinals to case numbers:
 * EditIntervalsActivity.IntervalMetrics gives Interval 1, Discipline 2 and Distance 3, and
 * PoolApneaIntervalType gives DYN 1, REST 2, STA 3 and $UNKNOWN 4. A table is meant to be indexed
 * with a constant's ordinal().
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

import com.garmin.android.apps.dive.type.PoolApneaIntervalType;

public abstract class IntervalMetricsTypeSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$EditIntervalsActivity$IntervalMetrics;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$PoolApneaIntervalType;

    static {
        // The length follows the enum's constant count at run time, so a constant missing from
        // this list reads as 0.
        int[] mapping = new int[EditIntervalsActivity.IntervalMetrics.values().length];
        // Each assignment has its own catch, so one constant that is missing at run time skips
        // only its own slot rather than aborting the whole initializer.
        try {
            mapping[EditIntervalsActivity.IntervalMetrics.Interval.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[EditIntervalsActivity.IntervalMetrics.Discipline.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[EditIntervalsActivity.IntervalMetrics.Distance.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$EditIntervalsActivity$IntervalMetrics = mapping;
        int[] typeMapping = new int[PoolApneaIntervalType.values().length];
        try {
            typeMapping[PoolApneaIntervalType.DYN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMapping[PoolApneaIntervalType.REST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMapping[PoolApneaIntervalType.STA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMapping[PoolApneaIntervalType.$UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$type$PoolApneaIntervalType = typeMapping;
    }
}
