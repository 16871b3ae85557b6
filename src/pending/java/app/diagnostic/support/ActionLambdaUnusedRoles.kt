package app.diagnostic.support

import android.content.Context
import android.content.Intent
import app.dive.util3.DiveUtil
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import app.passcode2.DevicePasscodeSource
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.more.settings.rts.DynamicSettingsLauncherActivity
import intents.createPasscodeIntent
import pairing.SettingsHelper
import passcodemodel.DevicePasscodeFlow

/**
 * Kinds 1, 2 and 3 of ActionLambda, moved here unchanged: no file builds an ActionLambda of these
 * kinds, and the holder they read a DeviceRecord from (as its first) is in no file of the tree.
 * This file stays out of the build.
 */
class ActionLambdaUnusedRoles(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
        1 -> {
            val deviceRecord = (third as SettingsHelper).first as DeviceRecord
            val context = second as Context
            val section = first as String?
            val intent = Intent(context, DynamicSettingsLauncherActivity::class.java)
            intent.putExtra("RtsDeviceRecordKey", deviceRecord)
            intent.putExtra("RtsLauncherSectionKey", section)
            return intent
        }
        2 -> {
            val unitId = ((third as SettingsHelper).first as DeviceRecord).unitID
            val source = DevicePasscodeSource.DEVICE_SETTINGS
            return createPasscodeIntent(second as Context, unitId, first as DevicePasscodeFlow, source)
        }
        3 -> {
            // Unlike kinds 1 and 2, the SettingsHelper is held in first here.
            val deviceId: Long = ((first as SettingsHelper).first as DeviceRecord).unitID
            val extraKeys = GcmGatewayExtras(deviceId)
            DiveUtil.showExternalLinkWarning(second as Context, third as DeviceListItem, extraKeys, true)
            return null
        }
        }
        return null
    }
}
