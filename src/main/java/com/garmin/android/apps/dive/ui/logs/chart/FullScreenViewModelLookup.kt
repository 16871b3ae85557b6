package com.garmin.android.apps.dive.ui.logs.chart

// Defaults for lazily delegated view models reference the activity.
class FullScreenViewModelLookup(
    private val activity: FullScreenDiveChartActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Any kind other than 0 yields the creation extras.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
