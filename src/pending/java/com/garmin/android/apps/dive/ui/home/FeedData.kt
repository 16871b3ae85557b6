package com.garmin.android.apps.dive.ui.home

import pagestate.FeedPageState

/**
 * Holds feed items typed as Any, plus the feed page state.
 */
data class FeedData(
    val dives: List<Any>,
    val pageState: FeedPageState
)
