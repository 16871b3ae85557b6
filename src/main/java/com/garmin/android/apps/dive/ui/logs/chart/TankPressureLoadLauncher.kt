/*
 * Runs the tank pressure loader inside a child coroutine scope, so launch returns only after
 * loading finishes.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import kotlinx.coroutines.coroutineScope

internal class TankPressureLoadLauncher(private val fragment: DiveTimelineFragment) {
    suspend fun launch() {
        coroutineScope { loader.load() }
    }

    private val loader = TankPressureChartsLoader(fragment)
}
