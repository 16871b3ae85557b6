package com.garmin.android.apps.dive.ui.logs.chart;

import java.util.List;

/**
 * Holds a list, a timestamp that may be null and an enabled flag, all fixed at construction.
 */
public final class OverlayType extends ChartType {
    public final Object items;
    public final boolean enabled;
    public final Long timestamp;

    public OverlayType(List list, Long l, boolean z) {
        this.items = list;
        this.timestamp = l;
        this.enabled = z;
    }
}
