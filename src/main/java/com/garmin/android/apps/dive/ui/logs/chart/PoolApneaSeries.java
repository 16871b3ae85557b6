package com.garmin.android.apps.dive.ui.logs.chart;

import java.util.List;

/**
 * Holds the mini dives, the records' first timestamp (may be null) and the compact flag, all fixed at construction.
 */
public final class PoolApneaSeries extends ChartType {
    public final List<MiniDiveSummary> miniDives;
    public final boolean isCompact;
    public final Long baseTime;

    public PoolApneaSeries(List<MiniDiveSummary> list, Long l, boolean z) {
        this.miniDives = list;
        this.baseTime = l;
        this.isCompact = z;
    }
}
