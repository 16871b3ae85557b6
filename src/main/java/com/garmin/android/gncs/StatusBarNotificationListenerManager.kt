/*
 * Fans out posted and removed status bar notifications to listeners held in a copy-on-write set. A
 * listener added twice is called once, and listeners added or removed during a dispatch do not
 * affect that dispatch's iteration.
 */
package com.garmin.android.gncs

import android.service.notification.StatusBarNotification
import app.inject.Module
import java.util.concurrent.CopyOnWriteArraySet

class StatusBarNotificationListenerManager private constructor() {

    /**
     * Binds one shared instance for injection, while createManager builds a separate instance on
     * each call.
     */
    internal class InjectorConfiguration : Module() {

        override fun configure() {
            bindSingleton(StatusBarNotificationListenerManager::class.java) { StatusBarNotificationListenerManager() }
        }

        companion object {
            @JvmStatic
            fun createManager(): StatusBarNotificationListenerManager = StatusBarNotificationListenerManager()
        }
    }

    private val listeners = CopyOnWriteArraySet<StatusBarNotificationListener>()

    fun addListener(listener: StatusBarNotificationListener) {
        listeners.add(listener)
    }

    fun onNotificationPosted(sbn: StatusBarNotification) {
        listeners.forEach { it.onNotificationPosted(sbn) }
    }

    fun onNotificationRemoved(sbn: StatusBarNotification) {
        listeners.forEach { it.onNotificationRemoved(sbn) }
    }

    fun removeListener(listener: StatusBarNotificationListener) {
        listeners.remove(listener)
    }
}
