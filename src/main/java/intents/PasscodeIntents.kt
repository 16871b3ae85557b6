package intents

import android.content.Context
import android.content.Intent
import app.passcode2.DevicePasscodeSource
import com.garmin.android.apps.dive.ui.devicesetup.passcode.DevicePasscodeActivity
import passcodemodel.DevicePasscodeFlow

/**
 * Opens the device passcode screen for [deviceId]; DevicePasscodeActivity reads these three extras
 * back under the same keys.
 */
fun createPasscodeIntent(
    context: Context,
    deviceId: Long,
    flow: DevicePasscodeFlow,
    source: DevicePasscodeSource,
): Intent = Intent(context, DevicePasscodeActivity::class.java)
    .putExtra("deviceId", deviceId)
    .putExtra("flow", flow)
    .putExtra("source", source)
