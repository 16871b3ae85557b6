/*
 * Relays AuthRegistry callback events to the rest of the app as global broadcasts. Each override
 * packs the remote MAC address and event data into a Bundle under fixed extra keys. It then sends
 * the Bundle under a fixed action, with a log tag built from the class name and address. The class
 * is open so these events can be handled another way.
 */
package com.garmin.android.gfdi

import android.content.Context
import android.os.Bundle
import app.bluetooth2.BroadcastUtils
import app.util5.GeneralUtils

/**
 * Default implementation relaying authentication callbacks through broadcasts
 */
open class DefaultAuthStateCallback(val context: Context) : AuthRegistry.Callback {
    /**
     * Key material goes into extras by name, so the parameter order here does not change what
     * receivers read.
     */
    override fun onDeviceAuthenticated(macAddress: String, ediv: ByteArray, rand: ByteArray, ltk: ByteArray) {
        val broadcast = Bundle()
        broadcast.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
        broadcast.putByteArray("com.garmin.android.gdi.EXTRA_LONG_TERM_KEY", ltk)
        broadcast.putByteArray("com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER", ediv)
        broadcast.putByteArray("com.garmin.android.gdi.EXTRA_RANDOM_NUMBER", rand)
        BroadcastUtils.sendGlobalBroadcast(
            "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED", broadcast, GeneralUtils.describeObject(
                "GDI#",
                "DefaultAuthStateCallback",
                macAddress,
                -1L,
                this
            ), context
        )
    }

    override fun onPasskeyRequired(macAddress: String, timeout: Int) {
        val broadcast = Bundle()
        broadcast.putInt("com.garmin.android.gdi.EXTRA_PAIRING_PASSKEY_TIMEOUT", timeout)
        broadcast.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
        BroadcastUtils.sendGlobalBroadcast(
            "com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REQUIRED",
            broadcast,
            GeneralUtils.describeObject("GDI#", "DefaultAuthStateCallback", macAddress, -1L, this),
            context
        )
    }
}
