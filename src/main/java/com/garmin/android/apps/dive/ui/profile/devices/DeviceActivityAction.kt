/*
 * A no-argument action for DeviceActivity whose kind picks what it does: kind 0 opens
 * FinishSetupActivity with the activity's mDevice under the "DeviceRecordKey" extra, and any other
 * kind opens product support for that device's unitID through WebUtil.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.Intent
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity
import app.dive.util3.WebUtil

class DeviceActivityAction(
    private val kind: Int,
    private val activity: DeviceActivity
) : () -> Unit {
    override fun invoke() {
        val deviceActivity = activity
        when (kind) {
            // Only 0 is a distinct case; every other value falls through to the support page.
            0 -> {
                Intent(deviceActivity, FinishSetupActivity::class.java).apply {
                    putExtra(
                        "DeviceRecordKey", deviceActivity.mDevice
                    )
                }.run {
                    deviceActivity.startActivity(this)
                }
            }
            else -> {
                val device: DeviceRecord = deviceActivity.mDevice
                WebUtil.openProductSupport(deviceActivity, device.unitID)
            }
        }
    }
}
