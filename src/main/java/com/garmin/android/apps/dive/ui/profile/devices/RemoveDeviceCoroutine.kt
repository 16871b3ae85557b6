/*
 * Removes the activity's current device together with any primary-device replacement, then passes
 * the primary change back through setResult and finishes the activity. If removal fails, it logs
 * the error and shows a bottom banner instead.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Activity
import android.content.Intent
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException

internal suspend fun DeviceActivity.removeDeviceCoroutine(
    primaryDevice: DeviceDTOMini?,
    newPrimary: DeviceDTOMini?
) {
    try {
        val dev = mDevice
        dev.let {
            DeviceRemovalUtil.removeWithReplacements(
                it, PrimaryDeviceAlertData(
                    it.displayName, primaryDevice, newPrimary
                )
            )
        }
        // Hand the primary device change back to the calling screen
        val intent = Intent()
        intent.putExtra(
            "PrimaryDeviceAlertDataKey", PrimaryDeviceAlertData(
                mDevice.displayName, primaryDevice, newPrimary
            )
        )
        // The result is set before finish so that it reaches the calling screen.
        setResult(Activity.RESULT_OK, intent)
        withContext(Dispatchers.Main) { finish() }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates instead of being reported as a removal
        // failure.
        throw e
    } catch (e: Exception) {
        // Any other exception, including one from removeWithReplacements, skips the result and
        // leaves the activity open.
        AppLogger.error("DeviceActivity", "Failed to remove device", e)
        withContext(Dispatchers.Main) {
            BaseActivity.showBottomBanner(this@removeDeviceCoroutine, LoggedErrorException(this@removeDeviceCoroutine, e))
        }
    }
}
