/*
 * Builds an onboarding Intent on the IO dispatcher through OnboardingNetworkCoroutine and starts
 * it from the DeveloperActivity for a result keyed by the activity's uniqueId. Any exception,
 * including a failed cast of the result, is logged rather than thrown.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogUtil

internal class PrimaryOnboardingLauncher(private val activity: DeveloperActivity) {

    suspend fun run() {
        try {
            val handler = OnboardingNetworkHandler()
            val intent = withContext(Dispatchers.IO) {
                // The coroutine object is invoked directly with this scope and its result cast to
                // Intent; a result that is not an Intent throws and lands in the catch branch.
                OnboardingNetworkCoroutine(activity, handler)(this) as Intent
            }
            // Runs after withContext returns, back on the caller's dispatcher rather than on IO.
            activity.startActivityForResult(intent, activity.uniqueId)
        } catch (e: Exception) {
            LogUtil.logError("Failed to launch primary onboarding: ", e.message, "DeveloperActivity", null)
        }
    }
}
