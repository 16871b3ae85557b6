package com.garmin.android.gncs

/**
 * The host app's answers to the notification library.
 */
interface IGNCSAppCallback {
    fun allowLibraryAskForNotificationAccess(): Boolean

    fun userBlocksNotificationAccessRequests()
}
