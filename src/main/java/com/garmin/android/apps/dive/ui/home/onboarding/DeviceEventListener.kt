package com.garmin.android.apps.dive.ui.home.onboarding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver for the device broadcasts that DeviceBroadcastRegistry registers: a connect event is
 * handed to [onConnected] with the unit id of the device (-1 when the extra is absent).
 */
abstract class DeviceEventListener : BroadcastReceiver() {

    abstract fun onConnected(deviceId: Long)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_DEVICE_CONNECTED") {
            onConnected(intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L))
        }
    }
}
