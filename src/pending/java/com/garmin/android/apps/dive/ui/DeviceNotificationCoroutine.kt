/*
 * Shows a snackbar offering a software update for the first device the update loader returns, and
 * only when the session flag is true. The loader finishes before the flag is read, and an empty
 * list shows nothing. The snackbar's button opens the update screen for that device and message.
 * After it is shown, the banner display date is moved seven days ahead.
 */
package com.garmin.android.apps.dive.ui

import app.dive.adapter.SoftwareUpdateUtil
import app.dive.adapter.SupportedDeviceUpdateLoader
import app.dive.explore.ActionThunk
import app.snackbar.createSnackbar
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.coroutineScope
import messages.Message2
import org.joda.time.DateTime
import java.text.NumberFormat
import kotlin.time.Duration.Companion.seconds

suspend fun notifyDeviceSession(sessionFlag: ActionThunk, activity: MainActivity) {
    val updates = coroutineScope(SupportedDeviceUpdateLoader())
    val loginOrBackgrounded = sessionFlag.invoke()
    if (!loginOrBackgrounded) return
    val firstUpdate = updates.firstOrNull()
    if (firstUpdate != null) {
        val record = firstUpdate.first as DeviceRecord
        val message = firstUpdate.second as Message2
        val deviceName = record.displayName
        val metaData = message.metaData
        // A numeric value is shown with at least two decimals, so "5.1" becomes 5.10 in an English
        // locale; otherwise the raw value, possibly null, is used.
        val parsedDob = metaData?.value?.toDoubleOrNull()
        val version = if (parsedDob != null) {
            val nf = NumberFormat.getInstance()
            nf.minimumFractionDigits = 2
            nf.minimumFractionDigits = 2
            nf.format(parsedDob)
        } else {
            metaData?.value
        }
        val bodyText = activity.getString(R.string.ui_add_new_device_software_update_body, deviceName, version)
        val binding = activity.mBinding
        val buttonText = activity.getString(R.string.ui_wearable_device_update_mandatory_later)
        val snackbar = createSnackbar(
            activity,
            binding.first,
            bodyText,
            buttonText,
            10.seconds,
            true
        ) { _, _ ->
            activity.openDeviceSoftwareUpdate(record, message)
        }
        snackbar.show()
        SoftwareUpdateUtil.setBannerDisplayDate(DateTime().plusDays(7))
    }
}
