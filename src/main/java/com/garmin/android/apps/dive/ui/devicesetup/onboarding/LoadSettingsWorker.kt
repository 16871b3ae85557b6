/*
 * Fetches the user settings, the device settings, the device record and a minimum-age value
 * concurrently, waits for all four, bundles them into LoadedSettings, and stores that in the view
 * model's cache before returning it. Every fetch runs as an async child of the passed scope, and a
 * failed await throws before the cache write, so the cache is updated only when all four succeed.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.devicesetup.onboarding.fetchDeviceSettings
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import app.dive.util3.MinimumAgeLoader

class LoadSettingsWorker(
    private val viewModel: LoadDeviceSettingsVM,
    private val deviceId: Long,
) {

    /**
     * Fetches and caches user profile and device settings
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): LoadDeviceSettingsVM.LoadedSettings {
        // Start async fetches
        val job3 = coroutineScope.async { GcUserProfileApi.getUserSettings().await() }
        val job1 = coroutineScope.async { fetchDeviceSettings(deviceId) }
        val job2 = coroutineScope.async { GcDeviceApi.getDevice(deviceId).await() }
        // The MinimumAgeLoader instance itself serves as the async block.
        val job4 = coroutineScope.async(block = MinimumAgeLoader())

        // Await the results of the fetches
        val userSettings = job3.await()
        val settings = job1.await()
        val device = job2.await()
        val prefetched = job4.await()

        // Construct LoadedSettings
        val finalSettings = LoadDeviceSettingsVM.LoadedSettings(
            userSettings,
            settings,
            device,
            prefetched,
        )

        // Cache the result
        viewModel.mutex.lock()
        // The unlock sits in finally so the mutex is released even if the write throws.
        try {
            viewModel.cachedSettings = finalSettings
        } finally {
            viewModel.mutex.unlock(null)
        }

        return finalSettings
    }
}
