/*
 * Exposes the PoolApneaIntervalType constants as a Kotlin EnumEntries list, built once at class
 * load.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.type.PoolApneaIntervalType;

public abstract class BuoyFlagField {
    public static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(PoolApneaIntervalType.values());
}
