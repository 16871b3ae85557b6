package com.garmin.android.apps.dive.ui.profile.devices

internal suspend fun DeviceActivity.collectDevicesCoroutine() {
    DeviceActivity.supportedDeviceCodes.let {
        // Suspends until valmeRelViewModel.statusFlow completes or this coroutine is cancelled.
        valmeRelViewModel.statusFlow.collect(DeviceActivityCollector(this@collectDevicesCoroutine, 1))
    }
}
