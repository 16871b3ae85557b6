/*
 * Receives notification callbacks from the system and passes each posted or removed notification
 * to a shared list of modules. Each module call is wrapped so that an exception is logged and the
 * loop moves on to the next module. Setup needs two events, which may come in either order: the
 * app's init call, which stores the config and initializes the enabled features' configs, and the
 * system's onListenerConnected, which records the service instance. internalInit runs after each
 * of these events but only builds the modules, with a shared background handler thread, once both
 * have happened. Disconnection notifies and clears the modules and stops that thread, and
 * attemptRebind asks the system to reconnect the listener.
 */
package com.garmin.android.gncs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.music.AdvancedMusicControlModule
import com.garmin.android.music.MusicConfig
import app.notification.AppLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The GNCSListenerService class is a subclass of
 * [android.service.notification.NotificationListenerService] that forwards posted and
 * removed notifications to its modules (smart notifications and advanced music controls).
 * The [com.garmin.android.gncs.GNCSListenerService.init] method may be called before or after
 * the system connects the listener; the modules are created once both have happened.
 */
class GNCSListenerService : NotificationListenerService() {

    /**
     * The single-argument callback delegates to the ranking variant with a null map, so modules
     * still get a Ranking object, left as constructed.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        onNotificationPosted(sbn, null)
    }

    /**
     * Each module gets the removal in list order, a null notification is skipped for every module,
     * and an exception from one module is logged before the loop continues with the next.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        modules.forEach {
            if (null != sbn) {
                try {
                    it.onNotificationRemoved(sbn)
                } catch (e : Exception) {
                    AppLog.logException(e, "GNCSListenerService.onNotificationRemoved")
                }
            }
        }
    }

    /**
     * A fresh Ranking is filled from the map by the notification key when a map is given; with a
     * null map it reaches the modules as constructed.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        if (sbn != null) {
            val outRanking = Ranking()
            rankingMap?.getRanking(sbn.key, outRanking)
            modules.forEach {
                try {
                    it.onNotificationPosted(sbn, outRanking)
                } catch (e : Exception) {
                    AppLog.logException(e, "GNCSListenerService.onNotificationPosted")
                }
            }
        }
    }

    /**
     * The ranking map is ignored here; removal takes the same per-module path as the
     * single-argument callback.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        onNotificationRemoved(sbn);
    }

    /**
     * Runs when the system binds the listener: it clears the pending-rebind flag, publishes this
     * instance and then retries internalInit, so modules are built if init already ran.
     */
    override fun onListenerConnected() {
        logAndroidDEBUG("GNCSListenerService.onListenerConnected", "")

        // Cancels any notification this app shows under id 98, through the compat notification
        // manager.
        NotificationManagerCompat.from(
            applicationContext
        ).cancel(98)
        // Cleared so the next attemptRebind takes the requestRebind route again instead of
        // toggling the component.
        isServiceRebinding = false

        // Must be set before internalInit, which returns early while instance is null.
        instance = this
        // internal init is potentially waiting for this instance to call onListenerConnected
        internalInit()
    }

    /**
     * Reverses internalInit: it drops the instance so isServiceConnected reports false, lets each
     * module react with the lifecycle callbacks, then empties the list so later notifications
     * reach no module until internalInit runs again.
     */
    override fun onListenerDisconnected() {
        AppLog.logDebug("GNCSListenerService.onListenerDisconnected")
        instance = null
        modules.forEach {
            try {
                it.onListenerDisconnected(smartNotifOSServiceLifecycleCallbacks)
            } catch (e: Exception) {
                AppLog.logException(e, "GNCSListenerService.onListenerDisconnected")
            }
        }
        modules.clear()

        // Pending work on the shared handler is dropped before its thread quits; nulling both
        // makes the next internalInit create a new thread and handler.
        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }

        handlerThread?.let {
            it.quit()
            handlerThread = null
        }
    }

    /**
     * State lives in the companion so the app's init call and the system-created service instance
     * can meet; it is shared by every caller in the process.
     */
    companion object {
        private var handlerThread: HandlerThread? = null
        private var handler: Handler? = null
        /**
         * Non-null only between onListenerConnected and onListenerDisconnected; internalInit and
         * isServiceConnected both test it.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: GNCSListenerService? = null
        private var config: GNCSListenerServiceConfig? = null
        private var initializationUpdateCallback : GNCSListenerServiceInitUpdateCallback? = null
        /**
         * True from a rebind request until the next onListenerConnected; while it is true, a
         * further attemptRebind toggles the component instead of requesting a rebind again.
         */
        private var isServiceRebinding: Boolean = false

        /**
         * Rebuilt from scratch by each complete internalInit and holds at most one module per
         * supported feature, so two slots cover both flags being set.
         */
        internal val modules = ArrayList<NotificationListenerServiceModule>(2)

        @SuppressLint("UnsafeOptInUsageWarning")
        @JvmStatic
        fun init(builder: GNCSListenerServiceConfig.GNCSListenerServiceConfigBuilder) {
            // Each call replaces the stored config, and the feature flags below are read from the
            // new one.
            config = builder.build()

            if (config!!.isSmartNotificationsSupported) {
                    AppManager.init(config!!.appContext)

                    // The init-update callback is passed as it stands at this moment, so
                    // registerInitializationUpdateCallback has to be called before init for
                    // SmartNotificationsConfig to receive it.
                    SmartNotificationsConfig.init(
                        config!!.appContext,
                        config!!.remoteConfig,
                        initializationUpdateCallback
                    )
            }

            if (config!!.isMusicControlsSupported) {
                MusicConfig.init(config!!.remoteConfig)
            }

            // Builds the modules now if the listener is already connected; otherwise
            // onListenerConnected will do it later.
            internalInit()
        }

        /**
         * Copy-on-write so that iterating the callbacks sees a stable snapshot while callbacks are
         * added or removed concurrently.
         */
        private val smartNotifOSServiceLifecycleCallbacks =
            CopyOnWriteArrayList<SmartNotifOSServiceLifecycleCallback>()

        @JvmStatic
        fun addSmartNotifOSServiceLifecycleCallback(callback: SmartNotifOSServiceLifecycleCallback) {
            // The contains check keeps a callback from being registered twice; adding one that is
            // already present does nothing.
            if (!smartNotifOSServiceLifecycleCallbacks.contains(callback)) {
                smartNotifOSServiceLifecycleCallbacks.add(callback)
            }
        }

        @JvmStatic
        fun removeSmartNotifOSServiceLifecycleCallback(callback: SmartNotifOSServiceLifecycleCallback) {
            smartNotifOSServiceLifecycleCallbacks.remove(callback)
        }

        @JvmStatic
        fun getConfig(): GNCSListenerServiceConfig? {
            return config
        }

        /**
         * Reports only whether the system has connected the listener, not whether init has run or
         * modules exist.
         */
        @JvmStatic
        fun isServiceConnected(): Boolean {
            return instance != null
        }

        @SuppressLint("ObsoleteSdkInt")
        @JvmStatic
        fun attemptRebind() {
            // Does nothing until init has supplied a context.
            if (config != null) {
                val componentName = ComponentName(
                    config!!.appContext, GNCSListenerService::class.java
                )
                // First attempt: unbind the live instance if there is one, then ask the system to
                // rebind the component; the flag records that a rebind is outstanding.
                if (!isServiceRebinding) {
                    instance?.let {
                        //requestUnbind has to be called on the instance of GNCSListenerService..
                        AppLog.logDebug("GNCSListenerService.attemptRebind -> requestUnbind()")
                        it.requestUnbind()
                    }
                    AppLog.logDebug("GNCSListenerService.attemptRebind -> requestRebind()")
                    isServiceRebinding = true
                    //but requestRebind has to be called on GNCSListenerService...
                    NotificationListenerService.requestRebind(componentName)
                } else {
                    // A rebind is already pending: disable and re-enable the service component instead.
                    try {
                        AppLog.logDebug("GNCSListenerService.attemptRebind (workaround) -> " +
                                "rebinding = $isServiceRebinding")

                        val pm = config!!.appContext.packageManager

                        // Disabling and then re-enabling the listener component with DONT_KILL_APP
                        // toggles it without killing the app process.
                        pm.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )

                        isServiceRebinding = true

                        pm.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    } catch (e: Exception) {
                        AppLog.logException(e, "GNCSListenerService.attemptRebind")
                    }
                }
            }
        }

        /**
         * Synchronized on the companion because it is reached both from the app's init call and
         * from the system's onListenerConnected callback; the two early returns make it a no-op
         * until config and instance are both present.
         */
        @Synchronized
        private fun internalInit() {
            if (config == null) {
                logAndroidWARN("internalInit", "waiting for app to call 'init'")
                return
            }

            if (instance == null) {
                logAndroidWARN("internalInit", "config received, waiting for Android to call 'onListenerConnected'")
                return
            }

            // An existing thread and handler are reused when internalInit runs again without a
            // disconnect in between, for example when init is called a second time after
            // connection.
            if (null == handlerThread || null == handler) {
                handlerThread = HandlerThread("GNCSListenerService")
                handlerThread!!.start()
                handler = Handler(handlerThread!!.looper)
                AppLog.logDebug("GNCSListenerService.internalInit -> handlerThread created and running")
            } else {
                AppLog.logWarning("GNCSListenerService.internalInit -> handlerThread already running")
            }

            // Clearing before adding makes a repeated call replace the modules instead of
            // appending duplicates; the old modules are dropped without onListenerDisconnected
            // being called on them.
            modules.clear()

            if (config!!.isSmartNotificationsSupported) {

                //create and add the module
                val smartNotificationsModule =
                    SmartNotificationsModule(
                        instance!!,
                        handler!!
                    )
                modules.add(smartNotificationsModule)
                // Each module is added to the list before it is told the listener connected; it
                // gets the service instance and the shared handler.
                smartNotificationsModule.onListenerConnected(smartNotifOSServiceLifecycleCallbacks)
                AppLog.logDebug("GNCSListenerService.internalInit -> GNCSSmartNotificationsModule")
            }

            if (config!!.isMusicControlsSupported) {
                val amcModule =
                    AdvancedMusicControlModule(instance!!, handler!!)
                //create and add the music control module
                modules.add(amcModule)
                amcModule.onListenerConnected(smartNotifOSServiceLifecycleCallbacks)
                AppLog.logDebug("GNCSListenerService.internalInit -> AdvancedMusicControlModule")
            }

        }

        /**
         * Refreshes the phone call listener state of the smart notifications module.
         */
        @JvmStatic
        fun refreshPhoneCallListener() {
            // Only SmartNotificationsModule entries are affected; with no modules built yet the
            // call does nothing.
            modules.forEach { module ->
                (module as? SmartNotificationsModule)?.let {
                    it.refreshPhoneCallListenerState()
                }
            }
        }

        @JvmStatic
        fun registerInitializationUpdateCallback(initUpdateCallback : GNCSListenerServiceInitUpdateCallback?) {
            // The callback is only stored here; it takes effect on the next init call, which
            // forwards it to SmartNotificationsConfig.
            initializationUpdateCallback = initUpdateCallback
        }

        /**
         * Returns `false` if the device is a low RAM device with an API level up to Q,
         * `true` otherwise.
         *
         * @return `false` on a low RAM device with API level up to Q, else `true`.
         * @param context the context
         */
        @JvmStatic
        fun isNotificationAccessAllowed(context: Context): Boolean {
            // Notification access is not allowed on low RAM devices up to API level Q.
            var allowAccessEnabled = true;
            // Example: a low RAM device on API 29 returns false, the same device on API 30 returns
            // true, and a null ActivityManager leaves the result true.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val activityManager = context.applicationContext
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                activityManager?.let {
                    if (it.isLowRamDevice) {
                        allowAccessEnabled = false;
                    }
                }
            }

            return allowAccessEnabled;
        }

        /**
         * Get an `Intent` to open the notification listener settings located in the
         * operating system user settings.
         *
         * @return An intent for the notification access settings.
         */
        @JvmStatic
        fun getIntentNotificationListenerSettings(): Intent {
            return Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        }

        private fun logAndroidDEBUG(method: String, message: String) {
            // Both log helpers write straight to Logcat under a GNCS-prefixed tag, separately from
            // the AppLog calls used elsewhere.
            val tag = "GNCS"+"#"+GNCSListenerService::class.java.simpleName
            Log.d(tag, "$method-> $message")
        }

        private fun logAndroidWARN(method: String, message: String) {
            val tag = "GNCS"+"#"+GNCSListenerService::class.java.simpleName
            Log.w(tag, "$method-> $message")
        }
    }
}
