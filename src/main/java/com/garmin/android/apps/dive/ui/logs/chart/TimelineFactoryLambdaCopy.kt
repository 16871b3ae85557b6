package com.garmin.android.apps.dive.ui.logs.chart

// Defaults for timeline ViewModel lookups reference the activity.
class TimelineFactoryLambdaCopy(val fragment: DiveTimelineFragment) : () -> Any {
    /**
     * requireActivity throws when called before attach or after detach.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
