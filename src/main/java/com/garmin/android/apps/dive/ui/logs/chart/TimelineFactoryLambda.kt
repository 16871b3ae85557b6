package com.garmin.android.apps.dive.ui.logs.chart

// Defaults for timeline ViewModel lookups reference the activity.
class TimelineFactoryLambda(val fragment: DiveTimelineFragment) : () -> Any {
    /**
     * Throws IllegalStateException if called while the fragment has no activity.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
