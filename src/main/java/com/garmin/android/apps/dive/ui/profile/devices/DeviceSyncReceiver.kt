/*
 * Reacts to broadcasts for a device screen, with the branch fixed by the integer given at
 * construction rather than by the intent. Branch 0 refreshes the binding text when the connected
 * unit matches, and 1 always refreshes the description. Any other value follows sync start and
 * completion for the screen's device.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeviceSyncReceiver(private val activity: DeviceActivity, private val action: Int): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when(action) {
            0 -> {
                val unitId = intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1)
                if (unitId == activity.mDevice.unitID) {
                    activity.lifecycleScope.launch { activity.updateBindingTextCoroutine() }
                }
            }
            1 -> activity.updateDeviceDescription()
            else -> {
                // A missing extra yields -1, so the intent is ignored unless the device's unitID
                // is also -1; intents for other units are ignored too.
                val unitId = intent.getLongExtra("EXTRA_SYNC_UNIT_ID", -1)

                if (unitId == activity.mDevice.unitID) {
                    // Actions other than these two are ignored, and both of them show the menu
                    // before changing the animation.
                    when (intent.action) {
                        "ACTION_SYNC_STARTED" -> {
                            activity.updateMenuVisibility(true)
                            activity.lifecycleScope.launch { activity.updateSyncAnimationCoroutine() }
                        }

                        "ACTION_SYNC_COMPLETE" -> {
                            activity.updateMenuVisibility(true)
                            activity.lifecycleScope.launch { ClearSyncAnimationCoroutine(activity, null).invokeSuspend(Unit) }
                        }
                    }
                }
            }
        }
    }
}
