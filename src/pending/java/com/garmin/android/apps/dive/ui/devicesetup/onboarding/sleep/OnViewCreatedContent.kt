/*
 * Composes the fragment's ContentView with that fragment's own sleep and wake states and device
 * info, and sends button clicks to its whenDoneBtnTapped.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import androidx.compose.runtime.Composable

internal class OnViewCreatedContent(
    private val fragment: SingleSleepFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.ContentView(
            sleepTime = fragment.mSleepTime,
            wakeTime = fragment.mWakeTime,
            deviceInfo = fragment.deviceInfo,
            onClick = fragment::whenDoneBtnTapped,
        )
    }
}
