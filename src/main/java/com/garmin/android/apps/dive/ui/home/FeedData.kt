/*
 * Holds a page of dive entries together with the page's DeviceState.
 */
package com.garmin.android.apps.dive.ui.home

import app.device.state.DeviceState

data class FeedData(
    val dives: List<Any>,
    val pageState: DeviceState
)
