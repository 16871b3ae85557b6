/*
 * Marks one onboarding item complete through FinishSetupHelper; any Exception is logged as a
 * warning under the HomeFragment tag and swallowed, so callers never see the failure.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.util3.AppLogger
import app.onboarding2.FinishSetupHelper
import com.garmin.norvefen.models.OnboardingItemType

class MarkOnboardingCompleteJob(
    private val itemId: Long,
    private val itemType: OnboardingItemType,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        try {
            FinishSetupHelper.markItemCompleted(itemId, itemType)
        } catch (e: Exception) {
            AppLogger.warn("HomeFragment", "Failed to mark onboarding complete: $itemType, ${e.message}", null)
        }
    }
}
