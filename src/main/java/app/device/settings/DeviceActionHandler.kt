/*
 * Runs one device-specific action, picked by the integer type, for the DeviceRecord held in the
 * device context's first slot. Every branch casts that slot to DeviceRecord, so a
 * ClassCastException is thrown if it holds anything else. Types 1, 3 and 5 only build and return
 * an Intent, which the caller must start. The other types show a warning dialog or open product
 * support and return null.
 */
package app.device.settings

import android.content.Context
import android.content.Intent
import app.device.context.AbstractDeviceContext
import app.dive.util3.DiveUtil
import app.dive.util3.WebUtil
import app.input.GcmGatewayExtras
import app.input.DeviceListItem
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponsesRootSelectionActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity

/**
 * Handle click event to launch an activity or build the intent for it
 */
class DeviceActionHandler(
    private val abstractContext: Context,
    private val deviceContext: AbstractDeviceContext,
    private val type: Int
) : () -> Any? {

    /**
     * With no type given, the type defaults to 4, the text responses warning.
     */
    constructor(abstractContext: Context, deviceContext: AbstractDeviceContext) : this(abstractContext, deviceContext, 4)

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                DiveUtil.showExternalLinkWarning(
                    abstractContext,
                    DeviceListItem.DeviceSettings,
                    GcmGatewayExtras((deviceContext.first as DeviceRecord).unitID),
                    true
                )
                null
            }
            1 -> {
                val deviceRecord = deviceContext.first as DeviceRecord
                val intent = Intent(abstractContext, FinishSetupActivity::class.java)
                // This extra uses the key "DeviceRecordKey", while types 3 and 5 use "DeviceKey",
                // so each receiving activity must read its own key.
                intent.putExtra("DeviceRecordKey", deviceRecord)
                intent
            }
            2 -> {
                WebUtil.openProductSupport(abstractContext, (deviceContext.first as DeviceRecord).unitID)
                null
            }
            3 -> {
                val deviceRecord = deviceContext.first as DeviceRecord
                val intent = Intent(abstractContext, TextResponsesRootSelectionActivity::class.java)
                intent.putExtra("DeviceKey", deviceRecord)
                intent
            }
            4 -> {
                DiveUtil.showExternalLinkWarning(
                    abstractContext,
                    DeviceListItem.TextResponses,
                    GcmGatewayExtras((deviceContext.first as DeviceRecord).unitID),
                    true
                )
                null
            }
            5 -> {
                val deviceRecord = deviceContext.first as DeviceRecord
                val intent = Intent(abstractContext, DeviceBackupListActivity::class.java)
                intent.putExtra("DeviceKey", deviceRecord)
                intent
            }
            else -> {
                // Any type outside 0 through 5 behaves like type 0.
                DiveUtil.showExternalLinkWarning(
                    abstractContext,
                    DeviceListItem.DeviceSettings,
                    GcmGatewayExtras((deviceContext.first as DeviceRecord).unitID),
                    true
                )
                null
            }
        }
    }
}
