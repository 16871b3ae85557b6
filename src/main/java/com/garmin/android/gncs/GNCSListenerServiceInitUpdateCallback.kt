package com.garmin.android.gncs

/**
 * Told when the smart notification configuration has finished initializing (on a background thread).
 */
interface GNCSListenerServiceInitUpdateCallback {
    fun smartConfigInitializationComplete()
}
