/*
 * Ties one chart entry to its series and metric, with flags that control how its tooltip is shown.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.data.Entry

data class TooltipEntry(
    val chartType: ChartSeries,
    val dataType: DiveMetric?,
    val entry: Entry,
    val hasAlreadyConvertedValue: Boolean,
    val showColorCircle: Boolean,
    val isOverlay: Boolean,
) {
    companion object {
        /**
         * Keeps every field of switcher but swaps in the new entry, which is the same as
         * switcher.copy(entry = entry).
         */
        fun copyWithEntry(switcher: TooltipEntry, entry: Entry) =
            TooltipEntry(
                switcher.chartType,
                switcher.dataType,
                entry,
                switcher.hasAlreadyConvertedValue,
                switcher.showColorCircle,
                switcher.isOverlay
            )
    }
}
