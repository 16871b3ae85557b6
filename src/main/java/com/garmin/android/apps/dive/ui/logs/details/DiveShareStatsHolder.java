/*
 * Keeps a reference to a DiveShareStatsActivity in one final field.
 */
package com.garmin.android.apps.dive.ui.logs.details;

public final class DiveShareStatsHolder {
    public final DiveShareStatsActivity activity;

    public DiveShareStatsHolder(DiveShareStatsActivity diveShareStatsActivity) {
        this.activity = diveShareStatsActivity;
    }
}
