package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context

// Creates the chart's helper objects for the given context; kind selects which one.
class ChartDependencyFactory(
    private val context: Context,
    private val kind: Int
) : () -> Any {
    /**
     * Each call builds a new instance; nothing is cached between calls.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> ChartMarker(context)
            else -> ChartPopup(context, ChartPopupConfig())
        }
    }
}
