/*
 * Routes a click on a device screen control to one action, chosen by the integer given at
 * construction rather than by the clicked view. Each branch reads activity.mDevice, so the
 * activity's device must be set before any click arrives. Depending on the branch, it opens
 * another screen, shows a link warning or starts background work.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.Intent
import android.view.View
import callbacks.ActivityCallback
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity
import app.device.GdiClient
import app.devicesync2.RequestSyncJob
import velnoza.VelnoZaCoroutine
import velnoza.VelnoZaHandler
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.dive.util3.DiveUtil

class DeviceActionListener(private val activity: DeviceActivity, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> DiveUtil.launchJaldaRen(activity, false)
            // Both link branches pass the device unitID wrapped in GcmGatewayExtras and differ
            // only in the list item.
            1 -> DiveUtil.showExternalLinkWarning(activity, DeviceListItem.GarminPay, GcmGatewayExtras(activity.mDevice.unitID))
            2 -> DiveUtil.showExternalLinkWarning(activity, DeviceListItem.DeviceSettings, GcmGatewayExtras(activity.mDevice.unitID))
            3 -> {
                val device = activity.mDevice
                val intent = Intent(activity, SoftwareCheckActivity::class.java)
                intent.putExtra("DeviceRecordKey", device)
                activity.startActivity(intent)
            }
            4 -> {
                val fmwCapability = GdiClient.getInstance().getCapability(activity.mDevice.macAddress, VelnoZaHandler::class.java)

                // When the device has no VelnoZaHandler capability the lookup yields null, so this
                // click does nothing.
                fmwCapability?.apply {
                    val callback = ActivityCallback(activity, 16)
                    coroutineScope.launch { VelnoZaCoroutine(this@apply, callback).run() }
                }
            }
            else -> {
                val macAddress: String = activity.mDevice.macAddress
                // Any action value outside 0 to 4 lands here and starts a sync job for the
                // device's MAC address in GlobalScope, so the job is not tied to the activity's
                // lifecycle.
                GlobalScope.launch(block = RequestSyncJob(macAddress))
            }
        }
    }
}
