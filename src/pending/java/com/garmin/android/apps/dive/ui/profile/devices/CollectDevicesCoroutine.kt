package com.garmin.android.apps.dive.ui.profile.devices

internal suspend fun DeviceActivity.collectDevicesCoroutine() {
    supportedDeviceCodes.let {
        // Suspends until valmeRelViewModel.state completes or this coroutine is cancelled.
        valmeRelViewModel.state.collect(DeviceActivityCollector(this@collectDevicesCoroutine, 1))
    }
}
