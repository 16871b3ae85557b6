/*
 * Drives the shared ForegroundManager from process start and stop events. Both handlers first make
 * sure the singleton exists and is registered for activity callbacks. Start registers a
 * USER_PRESENT receiver, and stop removes it. Start notifies foreground only when the screen is on
 * and unlocked, recording the lock state in screenLocked. Stop marks the app as in background and
 * walks the listeners only if that flag is false.
 */
package com.garmin.android.apps.dive.util

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.AppContextProvider
import app.dive.lambdas.AppBroadcastReceiver
import app.dive.util3.AppLogger as Logger
import foreground.ForegroundManager
import kotlinx.coroutines.launch

class AppObserver : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onAppStart() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads from each creating and registering a manager. If the context
        // is not an Application, the manager is stored but gets no activity callbacks.
        if (ForegroundManager.instance == null) {
            synchronized(ForegroundManager::class.java) {
                if (ForegroundManager.instance == null) {
                    val manager = ForegroundManager()
                    ForegroundManager.instance = manager
                    val application = AppContextProvider.getContext().applicationContext as? Application
                    application?.registerActivityLifecycleCallbacks(manager)
                }
            }
        }
        val foregroundManager = ForegroundManager.instance!!
        // compareAndSet registers the receiver only when it is not already registered, and the
        // matching call in onAppStop unregisters it only when it is. Repeated events therefore
        // cannot register twice or unregister an absent receiver.
        if (foregroundManager.receiverRegistered.compareAndSet(false, true)) {
            foregroundManager.userPresentReceiver = AppBroadcastReceiver(foregroundManager, 5)
            val filter = IntentFilter()
            filter.addAction("android.intent.action.USER_PRESENT")
            AppContextProvider.getContext().registerReceiver(foregroundManager.userPresentReceiver, filter)
        }
        val interactive = (AppContextProvider.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
        val keyguardLocked = (AppContextProvider.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        // The app only counts as in the foreground once the screen is on and unlocked
        val screenLocked = foregroundManager.screenLocked
        if (interactive && !keyguardLocked) {
            foregroundManager.notifyForeground()
            screenLocked.set(false)
        } else {
            screenLocked.set(true)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onAppStop() {
        if (ForegroundManager.instance == null) {
            synchronized(ForegroundManager::class.java) {
                if (ForegroundManager.instance == null) {
                    val manager = ForegroundManager()
                    ForegroundManager.instance = manager
                    val application = AppContextProvider.getContext().applicationContext as? Application
                    application?.registerActivityLifecycleCallbacks(manager)
                }
            }
        }
        val foregroundManager = ForegroundManager.instance!!
        if (foregroundManager.receiverRegistered.compareAndSet(true, false)) {
            AppContextProvider.getContext().unregisterReceiver(foregroundManager.userPresentReceiver)
        }
        if (!foregroundManager.screenLocked.get()) {
            foregroundManager.inBackground = true
            for (listener in foregroundManager.listeners) {
                // A listener whose scope throws is logged and skipped, so the remaining listeners
                // are still reached.
                try {
                    listener.owner.scope.launch { }
                } catch (e: Exception) {
                    Logger.error("ForegroundManager", "Listener threw exception on background: $e", null)
                }
            }
        }
    }
}
