/*
 * Links the platform notification listener to the cache, the notification manager and the
 * ANCS-style message layer, so posted and removed status-bar notifications are parsed, cached and
 * forwarded. The listener callbacks do only logging, then post PostNotificationRunnable or
 * RemoveNotificationRunnable to the shared handler, which parses, ranks and hands work to
 * GNCSNotificationManager and CacheManager. onListenerConnected registers two broadcast receivers
 * and the callbacks, then queues a full synchronizeNotifications pass. onListenerDisconnected
 * undoes the registrations. The registration flags are shared between those two methods and
 * refreshPhoneCallListenerState.
 */
package com.garmin.android.gncs

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.inject.Injector
import app.notification.AppLog
import app.notification.NotificationUtil
import app.util7.sendMissingPermissionsBroadcast
import com.garmin.android.ancs.ANCSMessageManager
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.actionhandler.performAndroidAction
import com.garmin.android.gncs.actionhandler.performNotificationAction
import com.garmin.android.gncs.mms.GNCSMediaException
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.gncs.telephony.countOfMissedCalls

/**
 * Module for a GNCSListenerService; all of its deferred work runs on the handler passed in here,
 * so runnables queued by it run one at a time in posting order.
 */
open class SmartNotificationsModule(
    service: GNCSListenerService,
    handler: Handler
) : NotificationListenerServiceModule(service, handler) {
    /**
     * Set after the permissions receiver is registered and cleared on disconnect, so a reconnect
     * registers it only once per connected period.
     */
    private var isAppPermissionsReceiverRegistered = false
    /**
     * Set on any delivery to the permissions receiver and never cleared;
     * refreshPhoneCallListenerState enables the phone listener itself only while this is still
     * false.
     */
    private var isAppPermissionBroadcastReceived = false

    /**
     * Receiver for the permissions granted broadcast. When received, enables the phone call listener and reloads the package list.
     */
    private val appPermissionsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs on the main thread, because onListenerConnected registers it with a null scheduler
        // handler.
        override fun onReceive(context: Context, intent: Intent) {
            // The flag is set before the action check, so an intent with another action also
            // counts as received.
            isAppPermissionBroadcastReceived = true
            val action = intent.action
            // This literal equals ACTION_PERMISSIONS_GRANTED in the companion object; the two must
            // stay identical or granted permissions are ignored.
            if ("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED" != action) {
                AppLog.logDebug("SmartNotificationsModule.appPermissionsReceiver -> Permission not Granted , returning")
                return
            }
            AppLog.logDebug("SmartNotificationsModule.appPermissionsReceiver -> Permission granted, enabling PhoneCallListener")
            PhoneCallListener.enable(appContext, handler)
            AppLog.logDebug("SmartNotificationsModule.appPermissionsReceiver -> Permission granted, reloading packages")
            // reloadPackages posts its work to the handler, so the reload runs after whatever is
            // already queued there.
            reloadPackages()
        }
    }

    /**
     * Whether the app added/removed receiver is registered.
     */
    internal var isAppAddedRemovedReceiverRegistered = false

    /**
     * Receiver to listen for new application additions/removals to update our app/package list.
     */
    private val appAddedRemovedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Reloads the package list once per installed or removed app; an update of an existing app
        // sends EXTRA_REPLACING and is ignored below.
        override fun onReceive(context: Context, intent: Intent) {
            // skip replace (update)
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return
            }
            // A package broadcast carries a package: URI whose scheme-specific part is the package
            // name; without data the name stays null and is only used for logging.
            val packageName = if (intent.data != null) intent.data!!.schemeSpecificPart else null
            // Only the added and removed actions fall through to the reload; any other action
            // returns early.
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> AncsProtoHelper.logDebugMessage(
                    "SmartNotificationsModule.appAddedRemovedReceiver -> package [",
                    packageName,
                    "] added"
                )

                Intent.ACTION_PACKAGE_REMOVED -> AncsProtoHelper.logDebugMessage(
                    "SmartNotificationsModule.appAddedRemovedReceiver -> package [",
                    packageName,
                    "] removed"
                )

                else -> return
            }
            AppLog.logDebug("SmartNotificationsModule.appAddedRemovedReceiver -> reloading packages")
            reloadPackages()
        }
    }

    /**
     * ANCS mCallback
     */
    private val ancsMessageManagerCallback: ANCSMessageManager.Callback =
        object : ANCSMessageManager.Callback {
            // Called by ANCSMessageManager with an action picked on the remote side; the work is
            // moved onto the handler thread instead of running on the caller's thread.
            override fun onAndroidActionRequested(
                notification: GNCSNotificationInfo,
                actionId: Int,
                actionLabel: String?
            ) {
                // String concatenation prints null for a missing label, so the log line is still
                // built.
                AppLog.logDebug("SmartNotificationsModule.onAndroidActionRequested -> appId: " + notification.packageName + " , actionId: " + actionId + ", actionText: " + actionLabel)
                handler.post(object : Runnable {
                    override fun run() {
                        try {
                            // Read at run time, not at post time, so a service that disconnected
                            // in between makes the call a no-op.
                            val service = notificationService
                            service?.performAndroidAction(
                                notification,
                                actionId,
                                actionLabel
                            )
                        } catch (e: Exception) {
                            AppLog.logException(e, "SmartNotificationsModule.onAndroidActionRequested")
                        } finally {
                            // Removes any still-queued post of this same runnable object; each
                            // call creates a new object, so other requests stay queued.
                            handler.removeCallbacks(this)
                        }
                    }
                })
            }

            // Same handler hand-off as onAndroidActionRequested, but for the positive or negative
            // notification action.
            override fun onNotificationActionRequested(
                notification: GNCSNotificationInfo,
                isPositiveAction: Boolean
            ) {
                AppLog.logDebug("SmartNotificationsModule.onNotificationActionRequested -> appId: " + notification.packageName + " , isPositiveAction: " + isPositiveAction)
                handler.post(object : Runnable {
                    override fun run() {
                        try {
                            val service = notificationService
                            // Skipped when the service is gone; exceptions are only logged, so the
                            // remote side gets no failure signal from here.
                            service?.performNotificationAction(
                                notification,
                                isPositiveAction
                            )
                        } catch (e: Exception) {
                            AppLog.logException(
                                e,
                                "SmartNotificationsModule.onNotificationActionRequested"
                            )
                        } finally {
                            handler.removeCallbacks(this)
                        }
                    }
                })
            }
        }

    /**
     * ANCS Media Request Callback.
     */
    private val mediaRequestCallback = object : ANCSMessageManager.MediaRequestCallback {

        /**
         * Returns null if image is not found or reading it from the remote view fails.
         * Getting requested index image using remote view.
         */
        override fun onNotificationRemoteViewImageRequested(
            notification: GNCSNotificationInfo,
            mediaRequest: GNCSMediaRequest
        ): ByteArray? {
            // Runs on the caller's thread, not the handler, and returns the bytes directly.
            val service = notificationService

            if (service == null) {
                return null
            }

            var image: Bitmap? = null
            val imageIndex = mediaRequest.index

            // Looks the notification up again by its key; once it is no longer active the array is
            // empty, firstOrNull gives null and the method returns null.
            val sbnList =
                service.getActiveNotifications(arrayOf(notification.notificationKey))
            val sbnInfo = sbnList.firstOrNull()
            val resolvedNotification = sbnInfo?.notification

            if (resolvedNotification != null) {
                val templateClass = resolvedNotification.extras.getString(
                    Notification.EXTRA_TEMPLATE
                )
                if (templateClass != null) {
                    AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getRemoteViewBitmap ->  style class found : $templateClass")
                    // Only the decorated custom view template is read; any other template, or
                    // none, leaves image null.
                    if (templateClass == Notification.DecoratedCustomViewStyle::class.java.name) {
                        AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getRemoteViewBitmap ->  style class matches  ${Notification.DecoratedCustomViewStyle::class.java.name}")
                        // The normal content view is preferred; the big content view is used only
                        // when the normal one is null.
                        val view = resolvedNotification.contentView ?: resolvedNotification.bigContentView
                        if (view != null) {
                            AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getRemoteViewBitmap ->  RemoteView Found in notification ")
                            // The RemoteViews is flattened into a Parcel so its embedded bitmaps
                            // can be read back as a list.
                            val parcel = Parcel.obtain()
                            try {
                                view.writeToParcel(parcel, 0)
                                // Rewinds to the start so the reads see what writeToParcel just
                                // wrote.
                                parcel.setDataPosition(0)
                                // Assumes the parcel begins with one int followed by the typed
                                // bitmap list; a different layout makes the next read throw or
                                // return the wrong data, and the catch turns that into null.
                                parcel.readInt()
                                val bitmaps = ArrayList<Bitmap>()
                                parcel.readTypedList(bitmaps, Bitmap.CREATOR)
                                // The index comes from the remote request; for example index 2
                                // with only two bitmaps throws IndexOutOfBoundsException, which is
                                // caught and yields null.
                                image = bitmaps[imageIndex]
                            } catch (e: Exception) {
                                AppLog.logException(
                                    e,
                                    "MMS# SystemNotificationUtil.NotificationListenerService.getRemoteViewBitmap ->  Error in getting image from RemoteView "
                                )
                                image = null
                            }
                            // Runs after the try/catch, so the parcel is recycled whether or not
                            // the read succeeded.
                            parcel.recycle()
                        }
                    }
                }
            }
            // The bitmap and the request are handed to SmartNotificationsUtil.getImageFromIcon,
            // whose result is returned as the reply bytes.
            return if (image != null) {
                SmartNotificationsUtil.getImageFromIcon(image, mediaRequest)
            } else {
                null
            }
        }

        /*
         * Returns null if image is not found.
         * Getting requested large icon from notification object,
         * either from the big picture style extras or from the notification's large icon.
         * */
        @Throws(GNCSMediaException::class)
        override fun onNotificationLargeIconRequested(
            notification: GNCSNotificationInfo,
            mediaRequest: GNCSMediaRequest
        ): ByteArray? {
            // Same lookup as the remote-view method, but the image is taken from the notification
            // extras or its large icon.
            val service = notificationService

            if (service == null) {
                return null
            }

            // Stays null when no source is found, which makes the method return null.
            var image: Bitmap? = null

            val sbnList =
                service.getActiveNotifications(arrayOf(notification.notificationKey))
            val sbnInfo = sbnList.firstOrNull()
            val resolvedNotification = sbnInfo?.notification
            if (resolvedNotification != null) {
                // set once the big picture style extras provided the image
                var styleImageFound = false
                val templateClass = resolvedNotification.extras.getString(
                    Notification.EXTRA_TEMPLATE
                )
                if (templateClass != null) {
                    AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->  style class found : $templateClass")
                    // Only the big picture template checks the style extras; all other templates
                    // go straight to the large-icon fallback.
                    if (templateClass == Notification.BigPictureStyle::class.java.name) {
                        AppLog.logDebug(
                            "MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->  style class matches  "
                                    + Notification.BigPictureStyle::class.java.name
                        )
                        // EXTRA_LARGE_ICON_BIG is read before EXTRA_PICTURE, so when both are set
                        // the big large icon wins.
                        val largeIconBig: Any? =
                            resolvedNotification.extras[Notification.EXTRA_LARGE_ICON_BIG]
                        if (largeIconBig != null) {
                            AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->  EXTRA_LARGE_ICON_BIG found.")
                            // The extra may hold an Icon or a Bitmap; any other type makes the
                            // cast throw, which leaves this method.
                            image = if (largeIconBig is Icon) {
                                AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->  EXTRA_LARGE_ICON_BIG is of type Icon.")
                                NotificationUtil.getBitmapFromIcon(service, largeIconBig)
                            } else {
                                largeIconBig as Bitmap
                            }
                            // Marked found even when the Icon conversion returned null, so then
                            // the plain large icon is not tried.
                            styleImageFound = true
                        } else {
                            val picture =
                                resolvedNotification.extras[Notification.EXTRA_PICTURE]
                            if (picture != null) {
                                AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->  EXTRA_PICTURE found.")
                                // The picture extra is cast straight to Bitmap without a type
                                // check.
                                image = picture as Bitmap
                                styleImageFound = true
                            }
                        }
                    }
                }
                // Reached for non-big-picture templates and for big picture notifications that had
                // neither style extra.
                if (!styleImageFound) {
                    val largeIcon = resolvedNotification.getLargeIcon()
                    image = if (largeIcon != null) {
                        AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->  large icon found.")
                        NotificationUtil.getBitmapFromIcon(service, largeIcon)
                    } else {
                        AppLog.logDebug("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap ->   No bitmap found in notification")
                        null
                    }
                }
            }
            // Same conversion step as in the remote-view method; a null image gives a null reply.
            return if (image != null) {
                SmartNotificationsUtil.getImageFromIcon(image, mediaRequest)
            } else {
                null
            }
        }
    }

    /**
     * GNCS Settings Callback.
     */
    private val gncsSettingsCallback: GNCSSettings.Callback = object : GNCSSettings.Callback {
        // Replays every active notification of a package that was just enabled, so notifications
        // posted while it was disabled are forwarded.
        override fun onPackageEnabled(appId: String) {
            AncsProtoHelper.logDebugMessage(
                "SmartNotificationsModule.gncsSettingsCallback -> notifications enabled for package [",
                appId,
                "]"
            )
            val service = notificationService
            // Stays null when the service is gone; then activeNotifications is also empty and the
            // loop does nothing.
            var currentRankings: NotificationListenerService.RankingMap? = null
            if (service != null) {
                currentRankings = service.currentRanking
            }
            val postedNotifications = activeNotifications
            for (sbn in postedNotifications) {
                val packageName = sbn.packageName
                if (packageName == appId) {
                    // A new Ranking per notification, because each runnable keeps its own object
                    // and fills it later.
                    val ranking = NotificationListenerService.Ranking()
                    // Fills the ranking when the map knows this key; otherwise it keeps its
                    // default values, and PostNotificationRunnable refreshes it again before use.
                    currentRankings?.getRanking(sbn.key, ranking)
                    // Each match is queued separately, so the replay runs after anything already
                    // on the handler.
                    handler.post(PostNotificationRunnable(sbn, ranking))
                }
            }
        }

        override fun onPackageDisabled(appId: String) {
            AppLog.logDebug("SmartNotificationsModule.gncsSettingsCallback -> notifications disabled for package [$appId]")
            // Removal is delegated to the manager by package id and happens at once on the
            // caller's thread, not through the handler.
            val manager = Injector.getInstance(
                GNCSNotificationManager::class.java
            ) as GNCSNotificationManager
            manager.removeNotifications(appId)
        }
    }

    @SuppressLint("WrongConstant")
    override fun onListenerConnected(smartNotifOSServiceLifecycleCallbacks: MutableList<SmartNotifOSServiceLifecycleCallback?>) {
        AppLog.logDebug("SmartNotificationsModule.onListenerConnected")
        // Guarded by the flag so a second connect without a disconnect does not register the
        // receiver twice.
        if (!isAppPermissionsReceiverRegistered) {
            // Register for app permission broadcast
            val filter = IntentFilter()
            filter.addAction(ACTION_PERMISSIONS_GRANTED)

            // broadcast permission taken from the application meta-data, if any
            var broadcastPermission = ""
            try {
                val applicationContext = appContext.applicationContext
                // metaData is null when the application declares no meta-data; the resulting
                // exception is caught below and the initial value is kept.
                val permission = applicationContext.packageManager
                    .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA).metaData
                    .getString("com.garmin.android.gncs.permission")
                if (permission != null) {
                    AppLog.logDebug("PermissionUtil.getBroadcastPermission -> using perm '$permission'")
                    broadcastPermission = permission
                }
            } catch (e: Exception) {
                AppLog.logException(e, "PermissionUtil.getBroadcastPermission")
            }

            // The permission restricts which senders can deliver the broadcast;
            // RECEIVER_NOT_EXPORTED limits delivery to this app, and the null scheduler puts
            // onReceive on the main thread.
            ContextCompat.registerReceiver(
                appContext, appPermissionsReceiver,
                filter, broadcastPermission, null, ContextCompat.RECEIVER_NOT_EXPORTED
            )
            isAppPermissionsReceiverRegistered = true
        }
        // register for app added/removed
        if (!isAppAddedRemovedReceiverRegistered) {
            // register for app addition/removal
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: URI, and an intent filter with data only matches
            // when the scheme is declared; without this line the receiver would get nothing.
            filter.addDataScheme("package")
            ContextCompat.registerReceiver(
                appContext, appAddedRemovedReceiver,
                filter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
            isAppAddedRemovedReceiverRegistered = true
        }
        // The rest of the connect work is queued on the handler, so it runs after any posted
        // runnables that are already waiting and before ones posted later.
        handler.post {
            try {
                // Runs first and alone in its try, so a failed sync still lets the registrations
                // below run.
                synchronizeNotifications()
            } catch (e: Exception) {
                AppLog.logException(e, "SmartNotificationsModule.synchronizeNotifications")
            }
            try {
                // Remove already existing call notifications
                CacheManager.removeNotifications(GNCSNotificationInfo.NotificationType.INCOMING_CALL)
                // Any exception in this block ends the block at once: for example if enable
                // throws, neither callback is registered and no permissions broadcast is sent, and
                // nothing is logged.
                PhoneCallListener.enable(appContext, handler)
                (Injector.getInstance(ANCSMessageManager::class.java) as ANCSMessageManager).addCallback(
                    ancsMessageManagerCallback
                )
                (Injector.getInstance(ANCSMessageManager::class.java) as ANCSMessageManager).setMediaRequestCallback(
                    mediaRequestCallback
                )

                GNCSSettings.getInstance().addCallback(gncsSettingsCallback)
                sendMissingPermissionsBroadcast(appContext)
            } catch (e: Exception) {
            }
            try {
                // Null entries in the list are skipped; an exception from one callback stops the
                // ones after it.
                AppLog.logDebug("SmartNotificationsModule.smartNotifOSServiceLifecycleCallback -> notifying " + smartNotifOSServiceLifecycleCallbacks.size + " callback(s)")
                smartNotifOSServiceLifecycleCallbacks.forEach { it?.onConnected() }
            } catch (e: Exception) {
                AppLog.logException(
                    e,
                    "SmartNotificationsModule.smartNotifOSServiceLifecycleCallback.onConnected"
                )
            }
        }
    }

    /**
     * Undoes onListenerConnected, but runs directly on the caller's thread instead of posting to
     * the handler.
     */
    override fun onListenerDisconnected(smartNotifOSServiceLifecycleCallbacks: MutableList<SmartNotifOSServiceLifecycleCallback?>) {
        try {
            if (isAppPermissionsReceiverRegistered) {
                appContext.unregisterReceiver(appPermissionsReceiver)
            }
        } catch (e: Exception) {
        } finally {
            // Cleared in finally, so even a failed unregister lets the next connect register a
            // fresh receiver.
            isAppPermissionsReceiverRegistered = false
        }
        try {
            if (isAppAddedRemovedReceiverRegistered) {
                appContext.unregisterReceiver(appAddedRemovedReceiver)
            }
        } catch (e: Exception) {
        } finally {
            isAppAddedRemovedReceiverRegistered = false
        }
        // These calls are not wrapped in a try, so an exception here skips the onDisconnected
        // notifications below.
        PhoneCallListener.disable()
        (Injector.getInstance(ANCSMessageManager::class.java) as ANCSMessageManager).removeCallback(
            ancsMessageManagerCallback
        )
        (Injector.getInstance(ANCSMessageManager::class.java) as ANCSMessageManager).clearMediaRequestCallback()
        GNCSSettings.getInstance().removeCallback(gncsSettingsCallback)
        try {
            // Unlike onConnected, the callbacks are told synchronously, so they may run while
            // connect work queued earlier is still pending.
            smartNotifOSServiceLifecycleCallbacks.forEach { it?.onDisconnected() }
        } catch (e: Exception) {
            AppLog.logException(
                e,
                "SmartNotificationsModule.smartNotifOSServiceLifecycleCallback.onDisconnected"
            )
        }
    }

    /**
     * Logs, queues the cache work, then informs StatusBarNotificationListenerManager right away;
     * that manager may therefore see the notification before PostNotificationRunnable has run.
     */
    override fun onNotificationPosted(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.Ranking
    ) {
        var logDetail = ("SmartNotificationsModule.onNotificationPosted -> Android statusBarId ["
                + sbn.id + "], [" + sbn.packageName + "]")

        // log additional info for Samsung calendar
        if (sbn.packageName == "com.samsung.android.calendar") {
            logDetail += ("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n"
                    + sbn
                    + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
        }
        AppLog.logDebug(logDetail)
        // The ranking object is kept by the runnable and overwritten later with the current
        // ranking.
        handler.post(PostNotificationRunnable(sbn, rankingMap))

        val notificationListenerManager =
            Injector.getInstance(
                StatusBarNotificationListenerManager::class.java
            ) as StatusBarNotificationListenerManager
        notificationListenerManager.onNotificationPosted(sbn)
    }

    /**
     * Same split as posting: cache removal is queued on the handler while the listener manager is
     * told at once.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        AppLog.logDebug("SmartNotificationsModule.onNotificationRemoved -> Android removed notif [" + sbn.id + "], [" + sbn.packageName + "]")
        handler.post(RemoveNotificationRunnable(sbn))
        val notificationListenerManager =
            Injector.getInstance(
                StatusBarNotificationListenerManager::class.java
            ) as StatusBarNotificationListenerManager
        notificationListenerManager.onNotificationRemoved(sbn)
    }

    /**
     * Empty array when the service is gone, so callers can loop without a null check.
     */
    private val activeNotifications: Array<StatusBarNotification>
        get() {
            var notifications: Array<StatusBarNotification> = emptyArray()
            val service = notificationService
            if (service != null) {
                notifications = service.getActiveNotifications()
            }
            return notifications
        }

    /**
     * Asks the GNCS Settings class to reload all of its package files to update the package list.
     */
    private fun reloadPackages() {
        // Queued so reloading never runs on the broadcast receiver's thread; an exception is
        // logged and not passed on.
        handler.post {
            try {
                val settings = GNCSSettings.getInstance()
                settings.reloadPackages(appContext)
            } catch (e: Exception) {
                AppLog.logException(e, "SmartNotificationsModule.reloadPackages")
            }
        }
    }

    /**
     * Removes the notifications marked as removed from the listeners and drops stale ones from the cache.
     */
    private fun syncRemovedNotifications() {
        try {
            AppLog.logDebug("SmartNotificationsModule.syncRemovedNotifications")
            // Each entry the cache marks as removed is passed to the manager's listener removal,
            // one manager lookup per entry.
            val removedNotifs = CacheManager.getRemovedNotifications()
            for (notifSummary in removedNotifs) {
                val manager =
                    Injector.getInstance(
                        GNCSNotificationManager::class.java
                    ) as GNCSNotificationManager
                manager.removeFromListeners(notifSummary)
            }
            // Drops entries older than 60 seconds: with now at 1,000,000 ms the cutoff is 940,000
            // ms.
            CacheManager.removeStaleNotifications(System.currentTimeMillis() - 60000L)
        } catch (e: Exception) {
            AppLog.logException(e, "SmartNotificationsModule.syncRemovedNotifications")
        }
    }

    /**
     * Synchronizes the notifications posted in Android with those stored in our cache.
     */
    private fun synchronizeNotifications() {
        // Used only for the duration in the END log line.
        val startTimeMs = System.currentTimeMillis()
        AppLog.logDebug("SmartNotificationsModule.synchronizeNotifications -> BEGIN")
        // Three passes follow: drop cached entries that are no longer shown, add or refresh shown
        // ones, then dismiss group summaries that have children.
        try {
            // get from system
            val systemNotifications: MutableMap<String?, GNCSParsedNotification> = HashMap()
            val sbnList = activeNotifications
            for (sbn in sbnList) {
                try {
                    val parsedInfo = GNCSNotificationParser.parseNotification(
                        appContext,
                        sbn
                    )
                    // Notifications judged empty by SmartNotificationsUtil are neither dumped nor
                    // added, so their cached copies count as gone in the next pass.
                    if (SmartNotificationsUtil.isNotEmptyNotification(parsedInfo.notificationInfo)) {
                        SmartNotificationsUtil.dumpNotificationInfo(
                            sbn,
                            parsedInfo.notificationInfo
                        )
                        var key = parsedInfo.notificationInfo!!.cacheKey
                        // Falls back to a key built from the parsed info when the parser left
                        // cacheKey empty.
                        if (TextUtils.isEmpty(key)) {
                            key = GNCSNotificationInfo.createKey(parsedInfo.notificationInfo!!)
                        }
                        systemNotifications[key] = parsedInfo
                    }
                } catch (e: Exception) {
                    // A parse failure skips only this notification; the rest of the sync
                    // continues.
                    AppLog.logException(
                        e,
                        "SmartNotificationsModule.synchronizeNotifications -> cannot parse notification for [" + sbn.packageName + "]"
                    )
                }
            }

            // keep processing
            val crumbsNotifications = CacheManager.notifications
            for (crumbsNotification in crumbsNotifications) {
                // Entries whose package name starts with this prefix are never removed by this
                // pass.
                if (crumbsNotification.packageName.startsWith("com.garmin.gncs")) {
                    continue
                }
                if (!systemNotifications.containsKey(crumbsNotification.cacheKey)) {
                    // Active entries missing from the system are removed at once.
                    if (crumbsNotification.isActive()) {
                        val manager = Injector.getInstance(
                            GNCSNotificationManager::class.java
                        ) as GNCSNotificationManager

                        manager.removeNotification(crumbsNotification)
                    } else if (crumbsNotification.isRemoved()) {
                        // Removed entries are only deleted once their status is older than 60
                        // seconds; younger ones stay for now.
                        if (crumbsNotification.statusTimestamp < System.currentTimeMillis() - 60000L) {
                            val manager = Injector.getInstance(
                                GNCSNotificationManager::class.java
                            ) as GNCSNotificationManager

                            manager.removeNotification(crumbsNotification)
                        }
                    } else {
                        // Any other status is removed at once, so the only entries kept here are
                        // recently removed ones.
                        val manager = Injector.getInstance(
                            GNCSNotificationManager::class.java
                        ) as GNCSNotificationManager

                        manager.removeNotification(crumbsNotification)
                    }
                }
            }

            // add to crumbs if needed
            val systemNotificationsList = ArrayList(systemNotifications.values)
            // Sorted by ascending when, so older notifications are posted before newer ones; for
            // example when values 300, 100 and 200 are handled in the order 100, 200, 300.
            systemNotificationsList.sortWith(java.util.Comparator.comparingLong<GNCSParsedNotification> { getNotificationWhen(it) })
            for (sysNotification in systemNotificationsList) {
                // A null existingInfo means the cache had no copy, so it is posted as new;
                // otherwise only the stored copy is refreshed without posting.
                if (sysNotification.existingInfo == null) {
                    val manager = Injector.getInstance(
                        GNCSNotificationManager::class.java
                    ) as GNCSNotificationManager

                    manager.postNotification(sysNotification.notificationInfo, null, handler)
                } else {
                    CacheManager.saveNotification(sysNotification.notificationInfo)
                }
            }

            // dismiss group summaries that have children
            val activeNotifications = CacheManager.getActiveNotifications()
            // A null result from the cache throws here and is logged by the outer catch.
            for (notification in activeNotifications!!) {
                if (notification.isGroupSummary() && CacheManager.groupNotificationHasChildren(
                        notification.groupKey
                    )
                ) {
                    // mark as dismissed
                    notification.status =
                        GNCSNotificationInfo.NotificationStatus.DISMISSED
                    // The timestamp is what the 60-second removal checks in this class compare
                    // against.
                    notification.statusTimestamp = System.currentTimeMillis()
                    CacheManager.saveNotification(notification)
                }
            }
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
            AppLog.logException(e, e.javaClass.name)
        }
        AppLog.logDebug("SmartNotificationsModule.synchronizeNotifications -> END, took " + (System.currentTimeMillis() - startTimeMs) + " ms")
    }

    /**
     * Runnable to handle posting notifications.
     */
    inner class PostNotificationRunnable(
        private val sbn: StatusBarNotification,
        private val ranking: NotificationListenerService.Ranking
    ) : Runnable {
        /**
         * Full handling of one posted notification on the handler thread; every return before the
         * manager call means nothing is forwarded.
         */
        override fun run() {
            val service = notificationService
            if (service == null) {
                return
            }
            AppLog.logDebug("SmartNotificationsModule.PostNotificationRunnable -> handling posted notif [" + sbn.id + "], [" + sbn.packageName + "]")
            // Pending removals are flushed before each post, so the manager sees removals before
            // the new notification.
            syncRemovedNotifications()
            try {
                val notificationParsed = GNCSNotificationParser.parseNotification(
                    appContext,
                    sbn
                )
                if (!SmartNotificationsUtil.isNotEmptyNotification(notificationParsed.notificationInfo)) {
                    return
                }
                // Reads the current ranking at run time, because the ranking captured at post time
                // may be out of date by now.
                val currentRankings = service.getCurrentRanking()
                // Overwrites the fields of the passed ranking; when the key is unknown, its
                // earlier values are kept.
                currentRankings.getRanking(sbn.key, ranking)
                val sdk_version = Build.VERSION.SDK_INT;
                val isSuspended = ranking.isSuspended
                // Notifications of suspended apps are dropped here and never cached or forwarded.
                if (isSuspended) {
                    AppLog.logDebug(
                        StringBuffer("SmartNotificationsModule.PostNotificationRunnable -> App that posted this notification is suspended by ranking, so this notification should be hidden .Ranking key is [")
                            .append(ranking.key)
                            .append("]. Not posting notifications for [")
                            .append(sbn.id)
                            .append("], [")
                            .append(sbn.packageName)
                            .append("]")
                            .toString()
                    )
                    return
                } else {
                    AppLog.logDebug("SmartNotificationsModule.PostNotificationRunnable -> Ranking is not suspended for key:  [" + ranking.key + "] packageName [" + sbn.packageName + "]")

                }

                val notificationInfo = notificationParsed.notificationInfo
                val packageName = notificationInfo!!.packageName

                // check for DND like status and mark as silent
                if (SmartNotificationsConfig.getInstance()
                        .forceSilentWhenDoNotDisturb(packageName) &&
                    !ranking.matchesInterruptionFilter() &&
                    notificationInfo.status == GNCSNotificationInfo.NotificationStatus.NEW
                ) {
                    notificationInfo.status = GNCSNotificationInfo.NotificationStatus.NEW_SILENT
                    AppLog.logDebug("SmartNotificationsModule.PostNotificationRunnable -> Android device is in 'Do Not Disturb' mode, marked as NEW_SILENT [" + sbn.id + "], [" + sbn.packageName + "]")
                } else if (sdk_version >= android.os.Build.VERSION_CODES.R) {
                    /* Checking if User has changed the importance of the notification for this conversation. */
                    if ( !TextUtils.isEmpty( (ranking.channel.conversationId) )
                        && ranking.importanceExplanation!=null
                        && ranking.importance == NotificationManager.IMPORTANCE_LOW
                    ) {
                        AppLog.logDebug("SmartNotificationsModule.PostNotificationRunnable -> User has set importance as low for this conversation marked as NEW_SILENT [" + sbn.id + "], [" + sbn.packageName + "]")
                        notificationParsed.notificationInfo!!.status = GNCSNotificationInfo.NotificationStatus.NEW_SILENT
                    }
                }

                // dump
                SmartNotificationsUtil.dumpNotificationInfo(sbn, notificationParsed.notificationInfo)

                // post notification
                val manager = Injector.getInstance(
                    GNCSNotificationManager::class.java
                ) as GNCSNotificationManager
                // The existing cached info is passed along so the manager can treat the post as an
                // update.
                manager.postNotification(
                    notificationParsed.notificationInfo, notificationParsed.existingInfo,
                    handler
                )
            } catch (e: Exception) {
                AppLog.logException(e, "SmartNotificationsModule.PostNotificationRunnable")
            }
        }
    }

    /**
     * Runnable to handle removing notifications.
     */
    inner class RemoveNotificationRunnable(private val sbn: StatusBarNotification) :
        Runnable {
        /**
         * Removes the cached copy of a dismissed notification, then decides whether to clear
         * non-ongoing entries.
         */
        override fun run() {
            notificationService
                ?: return
            AppLog.logDebug("SmartNotificationsModule.RemoveNotificationRunnable -> handling removed notif [" + sbn.id + "], [" + sbn.packageName + "]")
            try {
                // The key is rebuilt from the status-bar key and package, and must match the key
                // used when the notification was cached for the lookup to succeed.
                val existingInfo = CacheManager.getNotification(
                    GNCSNotificationInfo.createKey(
                        sbn.key,
                        sbn.packageName
                    )
                )
                if (existingInfo != null) {
                    val manager = Injector.getInstance(
                        GNCSNotificationManager::class.java
                    ) as GNCSNotificationManager
                    manager.removeNotification(existingInfo)
                } else {
                    AppLog.logDebug("SmartNotificationsModule.RemoveNotificationRunnable -> not found in database")
                }
                // With no missed calls, non-ongoing entries are always cleared.
                if (countOfMissedCalls(appContext) == 0) {
                    val manager = Injector.getInstance(
                        GNCSNotificationManager::class.java
                    ) as GNCSNotificationManager
                    manager.clearNonOngoing()
                } else {
                    // if we still have clearable notifications,
                    // then no need to clear
                    val notifications = activeNotifications
                    // With missed calls, any clearable notification still shown keeps everything;
                    // for example two missed calls and one clearable notification shown means
                    // nothing is cleared.
                    for (notification in notifications) {
                        if (notification.isClearable) {
                            return
                        }
                    }
                    val manager = Injector.getInstance(
                        GNCSNotificationManager::class.java
                    ) as GNCSNotificationManager
                    manager.clearNonOngoing()
                }
            } catch (e: Exception) {
                AppLog.logException(e, "SmartNotificationsModule.RemoveNotificationRunnable")
            }
        }
    }

    /**
     * Does what the permissions receiver does, for the case where the receiver is registered but
     * has not been delivered anything yet; it does nothing before the first connect or after any
     * delivery.
     */
    fun refreshPhoneCallListenerState() {
        AppLog.logDebug("SmartNotificationsModule.refreshPhoneCallListenerState")
        if (isAppPermissionsReceiverRegistered) {
            if (!isAppPermissionBroadcastReceived) {
                PhoneCallListener.enable(appContext, handler)
                reloadPackages()
            }
        }
    }

    companion object {
        /**
         * The receiver filter in onListenerConnected uses this value, and the receiver compares
         * against the same text.
         */
        const val ACTION_PERMISSIONS_GRANTED: String = "com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED"

        const val REPLY_TEXT_MESSAGE_ACTION_ID: Int = 94
        const val REPLY_INCOMING_CALL_ACTION_ID: Int = 95
        const val ACCEPT_INCOMING_CALL_ACTION_ID: Int = 96
        const val REJECT_INCOMING_CALL_ACTION_ID: Int = 97
        const val DISMISS_NOTIFICATION_ACTION_ID: Int = 98
        const val BLOCK_APPLICATION_ACTION_ID: Int = 99

        /**
         * Sort key for synchronizeNotifications; throws if the parsed notification has no info,
         * which the sync avoids by adding only non-empty parses.
         */
        @JvmStatic
        fun getNotificationWhen(parsedNotification: GNCSParsedNotification): Long {
            return parsedNotification.notificationInfo!!.`when`
        }
    }
}
