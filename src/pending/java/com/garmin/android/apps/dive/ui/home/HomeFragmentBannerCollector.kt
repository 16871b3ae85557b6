/*
 * Loads primary device data off the main thread, then picks one of two paths from the result. A
 * true result hands control to HomeStateCollector through connectivityStates. A false result
 * re-enables the home list and starts banner state collection.
 */
package com.garmin.android.apps.dive.ui.home

import app.network.connectivity.connectivityStates
import app.ui.sheet.BannerStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeFragmentBannerCollector(private val fragment: HomeFragment) {
    suspend fun collect(scope: CoroutineScope) {
        val isOnline = withContext(Dispatchers.Default) {
            loadPrimaryDeviceData()
        }

        // collect suspends until connectivityStates completes, so nothing after this branch runs
        // while it is collecting.
        if (isOnline) {
            connectivityStates.collect(HomeStateCollector(fragment, 1))
        } else {
            fragment.isOfflineMode = false
            fragment.binding.swipeContainer.isEnabled = true
            fragment.updateListIfNoPending()

            val banner = fragment.binding.banner
            val bannerManager = fragment.bannerManager
            // Launched in scope rather than awaited, so collect returns while the banner collector
            // keeps running until scope is cancelled.
            scope.launch(Dispatchers.Default) {
                BannerStateCollector(
                    bannerManager,
                    banner
                ).collect()
            }
        }
    }
}
