/*
 * Wraps OnboardingIntentFactory.createOnboardingIntent as a suspend (CoroutineScope) -> Any? so it
 * can be passed as a coroutine block, returning the factory's result for this activity and handler
 * with the flag set to true.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import kotlinx.coroutines.CoroutineScope
import app.profilesync.OnboardingIntentFactory

class OnboardingNetworkCoroutine(
    private val activity: DeveloperActivity,
    private val handler: OnboardingNetworkHandler,
) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return OnboardingIntentFactory.createOnboardingIntent(activity, handler, true)
    }
}
