/*
 * Runs MarkOnboardingCompleteJob inside coroutineScope, so run suspends until the job and any
 * children it starts have finished.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.coroutineScope

class MarkOnboardingCompleteLauncher(
    private val itemId: Long,
    private val itemType: OnboardingItemType,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        val job = MarkOnboardingCompleteJob(itemId, itemType, fragment)
        coroutineScope { job.run() }
    }
}
