/*
 * Gathers the item types of every DiveOnboardingType, asks OnboardingManager to fetch and store
 * their status, and writes the outcome to the activity's statusState as a ServerResponse that
 * holds either the result or the caught error.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import app.onboarding.OnboardingManager
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException

class DevOnboardingStatusLoader(
    private val activity: DevOnboardingStatusActivity,
    private val forceRefresh: Boolean,
) {

    suspend fun load() {
        try {
            // distinct drops item types shared by several onboarding types, so each is requested
            // only once.
            val types = DiveOnboardingType.values()
                .flatMap { eachType -> eachType.itemTypes }
                .distinct()
            activity.statusState.value = ServerResponse(
                result = OnboardingManager
                    .fetchAndStoreItems(activity.refreshSource.value as Long, types, forceRefresh).value
            )
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this clause the catch below
            // would turn cancellation into an error response.
            throw e
        } catch (e: Exception) {
            AppLogger.error2(TAG, "Failed to get onboarding item status.", null)
            activity.statusState.value = ServerResponse(error = e)
        }
    }

    companion object {
        private const val TAG = "DevOnboardingStatusActivity"
    }
}
