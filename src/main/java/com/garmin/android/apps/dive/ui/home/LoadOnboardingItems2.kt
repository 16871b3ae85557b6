/*
 * Asks ShowNextOnboardingItem to present a card for one of four onboarding item types, Wifi,
 * DiveGear, GCM and CiqApps, passed in that order. The result is passed straight back: true when a
 * card was posted, false otherwise.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.coroutineScope

class LoadOnboardingItems(
    private val deviceRecord: DeviceRecord,
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(): Boolean {
        val items =
            listOf(
                OnboardingItemType.Wifi,
                OnboardingItemType.DiveGear,
                OnboardingItemType.GCM,
                OnboardingItemType.CiqApps,
            )
        return coroutineScope {
            // Check every onboarding item type
            ShowNextOnboardingItem(deviceRecord, items, viewModel).invoke()
        }
    }
}
