package com.garmin.android.gncs

/**
 * Told when the system binds or unbinds the notification listener service.
 */
interface SmartNotifOSServiceLifecycleCallback {
    fun onConnected()

    fun onDisconnected()
}
