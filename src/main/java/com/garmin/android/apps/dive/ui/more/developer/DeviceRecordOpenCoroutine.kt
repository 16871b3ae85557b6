/*
 * Opens DeviceActivity with the paired device ids under the extra "DeviceRecordKey". If
 * PairedDeviceManager returns null, it returns without starting anything.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import app.devices4.PairedDeviceManager
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity

internal suspend fun deviceRecordOpenCoroutine(activity: DeveloperActivity) {
  val deviceIds = PairedDeviceManager.getDeviceIds() ?: return
  activity.startActivity(Intent(activity, DeviceActivity::class.java).apply {
    putExtra("DeviceRecordKey", deviceIds)
  })
}
