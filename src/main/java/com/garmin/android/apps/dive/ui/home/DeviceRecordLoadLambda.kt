package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.devices4.PairedDeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the device record, points the fragment's progress view at it and hands it to the fragment.
 */
class DeviceRecordLoadLambda(
    val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The lookup runs on Dispatchers.Default, and withContext returns to the caller's dispatcher
     * before any view below is touched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val deviceRecord: DeviceRecord? =
            withContext(Dispatchers.Default) { PairedDeviceManager.getDeviceIds() }

        // The click listener is set only when a record exists. Otherwise the progress view keeps
        // whatever listener it already had.
        if (deviceRecord != null) {
            fragment.getProgressView()?.setOnClickListener(HomeClickListener(fragment, 0))
        }

        // The fragment is called even when the record is null, so it always receives the latest
        // result.
        fragment.updateDeviceRecord(deviceRecord)
    }
}
