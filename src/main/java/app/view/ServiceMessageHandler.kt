/*
 * Dispatches messages for two services, with the mode fixed by which constructor ran. For the
 * foreground broker (mode 0) it handles numbered commands: starting a service and replying with
 * the outcome, stopping, and swapping or refreshing the notification and its channel. For the
 * device sync service (mode 1) the message carries an Intent. After checking the device id and MAC
 * address, it either requests a full device sync or runs a real-time upload once the user token,
 * device connection, handshake, service availability and idle state all pass. Start replies go
 * back through msg.replyTo to ServiceStartCallback.
 */
package app.view

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.garmin.android.lib.connectdevicesync.DeviceSyncService
import com.garmin.android.services.ForegroundServiceBroker
import com.garmin.android.services.NotificationChannelConfiguration
import com.garmin.android.services.NotificationData
import com.garmin.device.datatypes.DeviceProfile

import app.proxy.AppUtils
import app.sync.DeviceGdiProxy
import app.sync.DeviceSyncManager
import app.sync.ProgressVisibility
import app.sync.RealTimeUploadTask
import sync.SyncInitializer
import app.network.ServiceAvailability

class ServiceMessageHandler : Handler {

    val mode: Int
    val service: Service

    /**
     * The sync-service handler runs on the supplied looper and uses mode 1.
     */
    constructor(service: DeviceSyncService, looper: Looper): super(looper) {
        this.mode = 1
        this.service = service
    }

    /**
     * The broker handler uses the no-argument Handler constructor, so it binds to the looper of
     * the creating thread, and uses mode 0.
     */
    constructor(service: ForegroundServiceBroker): super() {
        this.mode = 0
        this.service = service
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                // The cast holds because only the broker constructor sets mode 0.
                val service = service as ForegroundServiceBroker
                // 1: start service, 2: stop, 3: update notification, 4: restore notification, 5: update channel
                when (msg.what) {
                    1 -> {
                        if (msg.obj is Intent) {
                            val intent = msg.obj as Intent
                            try {
                                service.startService(intent)
                                if (msg.replyTo != null) {
                                    // Message.obtain(msg) copies what and obj, so the reply still
                                    // has what 1 and the Intent, which ServiceStartCallback needs
                                    // in order to match the component. arg1 carries the outcome
                                    // code.
                                    val reply = Message.obtain(msg)
                                    reply.arg1 = 0
                                    msg.replyTo.send(reply)
                                }
                            } catch (exception: Exception) {
                                // With no replyTo, every exception is swallowed. With one,
                                // SecurityException and IllegalStateException become codes 1 and
                                // 2, and any other exception is rethrown before a reply is sent.
                                if (msg.replyTo != null) {
                                    val reply = Message.obtain(msg)
                                    when (exception) {
                                        is SecurityException -> {
                                            reply.arg1 = 1
                                        }
                                        is IllegalStateException -> {
                                            reply.arg1 = 2
                                        }
                                        else -> {
                                            throw exception
                                        }
                                    }
                                    msg.replyTo.send(reply)
                                }
                            }
                        }
                    }
                    2 -> {
                        // Passing true removes the notification along with the foreground state
                        // before the service stops itself.
                        service.stopForeground(true)
                        service.stopSelf()
                    }
                    3 -> {
                        if (msg.obj is Bundle) {
                            // Nothing happens unless pending data exists. The current pending data
                            // becomes the default, and the incoming data is merged with it through
                            // copyWithPriorData. The result becomes the new pending data and is
                            // posted under the default's id, so it replaces that notification. If
                            // the bundle holds no data, the default is still updated but nothing
                            // is posted.
                            val defaultData = service.pendingNotificationData
                            if (defaultData != null) {
                                service.defaultNotificationData = defaultData
                                val bundle = msg.obj as Bundle
                                val data: NotificationData? =
                                    bundle.getParcelable("NotificationData")
                                val copy = data?.copyWithPriorData(service.defaultNotificationData)
                                if (copy != null) {
                                    service.pendingNotificationData = copy
                                    val notification =  service.buildNotification(copy)
                                    val notificationManager =
                                            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.notify(defaultData.id, notification)
                                }
                            }
                        }
                    }
                    4 -> {
                        // Resets pending data to the stored default, then posts the notification
                        // built from the data that was pending before the reset, under that data's
                        // id. With no pending data nothing changes.
                        val data = service.pendingNotificationData
                        if (data != null) {
                            service.pendingNotificationData = service.defaultNotificationData
                            val notification = service.buildNotification(data)
                            val notificationManager =
                                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.notify(data.id, notification)
                        }
                    }
                    5 -> {
                        // A non-Bundle obj, or a bundle without a channel configuration, is
                        // ignored; otherwise the configuration is stored and the channel is
                        // ensured.
                        val bundle = msg.obj as? Bundle
                        bundle
                                ?.getParcelable<NotificationChannelConfiguration>("NotificationChannel")
                                ?.let {
                                    service.channelConfiguration = it
                                    service.ensureNotificationChannel()
                                }
                    }
                }
                return
            }
            else -> {
                // A null obj ends handling, as does an Intent with a missing or empty action.
                val intent = msg.obj as Intent? ?: return
                val action = intent.action ?: ""
                if (TextUtils.isEmpty(action)) {
                    return
                }
                var remoteDeviceId = 0L
                var remoteDeviceMacAddress = ""
                // The device profile extra takes precedence. Only without it are the id and MAC
                // read from separate extras, where -1 and the empty string mark missing values.
                val remoteDeviceProfile: DeviceProfile? =
                        intent.getParcelableExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_DEVICE_PROFILE")
                if (remoteDeviceProfile != null) {
                    remoteDeviceId = remoteDeviceProfile.unitId
                    remoteDeviceMacAddress = remoteDeviceProfile.macAddress ?: ""
                } else {
                    remoteDeviceId = intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", -1)
                    remoteDeviceMacAddress = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: ""
                }
                // Both identifiers are required: an id of -1 or an empty MAC logs an error and
                // drops the intent before any action is dispatched.
                if (remoteDeviceId == -1L) {
                    DeviceSyncService.LOG.error(AppUtils.formatSyncSuffix(remoteDeviceId)
                            + "Invalid remote device ID [$remoteDeviceId] for .processIntent(). Did you forget to set Gdi.Broadcasts.EXTRA_REMOTE_DEVICE_UNIT_ID in the intent?")
                    return
                } else if (TextUtils.isEmpty(remoteDeviceMacAddress)) {
                    DeviceSyncService.LOG.error(AppUtils.formatSyncSuffix(remoteDeviceId)
                            + "Empty mac address for .processIntent().")
                    return
                }
                // Only two actions are handled; any other action that passes the device checks is
                // only logged.
                when (action) {
                    "com.garmin.android.lib.sync.DeviceSyncService.ACTION_REQUEST_SYNC" -> {
                        DeviceSyncService.LOG.debug(AppUtils.formatSyncSuffix(remoteDeviceId) + "ACTION_REQUEST_SYNC!")
                        // Any negative mask, including the -1 default when the extra is absent,
                        // falls back to the proxy's stored mask for this MAC address.
                        var downloadTypesBitMask = intent.getLongExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_DOWNLOAD_BIT_MASK", -1)
                        if (downloadTypesBitMask <= -1L) {
                            downloadTypesBitMask = (DeviceSyncService.resolveGdiProxy() as DeviceGdiProxy).getDownloadBitMask(remoteDeviceMacAddress)
                        }
                        val progressVisibilityPolicyValue = intent.getStringExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_PROGRESS_VISIBILITY_POLICY")
                        var progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS
                        // A missing policy makes the !! throw and an unknown name makes valueOf
                        // throw; both are caught, leaving ALWAYS_SHOW_PROGRESS.
                        try {
                            progressVisibility = ProgressVisibility.valueOf(progressVisibilityPolicyValue!!)
                        } catch (ignored: Exception) {
                        }
                        val syncRequestOriginName = intent.getStringExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_SYNC_REQUEST_ORIGIN") ?: "REQUEST_SYNC"
                        // An explicit update mode string wins; otherwise the suppress flag
                        // decides. For example, no mode with the flag true gives Block, and no
                        // mode with the flag absent gives Normal.
                        val softwareUpdateMode = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SOFTWARE_UPDATE_MODE") ?:
                        (if (intent.getBooleanExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SUPPRESS_SOFTWARE_DOWNLOAD",false)) {
                            "Block"
                        } else {
                            "Normal"
                        })
                        DeviceSyncManager.getInstance().requestDeviceSync(DeviceSyncService.resolveGdiProxy(), remoteDeviceId, remoteDeviceMacAddress, downloadTypesBitMask, progressVisibility, syncRequestOriginName, softwareUpdateMode)
                    }
                    "com.garmin.android.lib.sync.DeviceSyncService.ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD" -> {
                        DeviceSyncService.LOG.debug(AppUtils.formatSyncSuffix(remoteDeviceId) + "ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD!")
                        // File extras are read without checks and passed to the upload task as
                        // they are, so any of them may be null.
                        val inputDirectory = intent.getStringExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_FILE_DIR")
                        val fileNames = intent.getStringArrayExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_FILE_NAMES")
                        val fileDataTypes = intent.getByteArrayExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_FILE_DATA_TYPES")
                        val fileDataSubTypes = intent.getByteArrayExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_FILE_DATA_SUB_TYPES")
                        val progressVisibilityPolicyValue = intent.getStringExtra("com.garmin.android.lib.sync.DeviceSyncService.EXTRA_PROGRESS_VISIBILITY_POLICY")
                        var progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS
                        try {
                            progressVisibility = ProgressVisibility.valueOf(progressVisibilityPolicyValue!!)
                        } catch (ignored: Exception) {
                        }
                        val syncManager = DeviceSyncManager.getInstance()
                        val gdiProxy = DeviceSyncService.resolveGdiProxy() as DeviceGdiProxy
                        val profile: DeviceProfile? = gdiProxy.findDeviceProfile(remoteDeviceMacAddress)
                        // Checks run in this order, and the first failure ends handling: invalid
                        // token, device profile not found, handshake not complete, sync service
                        // unavailable. Each failure except the last broadcasts a denial with a
                        // reason code; an unavailable service is only logged.
                        val userTokenIsValid = SyncInitializer.dataCallback.isUserTokenValid()
                        if (!userTokenIsValid) {
                            DeviceSyncManager.logger.warn(AppUtils.formatSyncSuffix(remoteDeviceId)
                                    + "Unable to execute sync request for device [$remoteDeviceId]: Invalid user token.")
                            // The profile's MAC is used when the profile was found, else the MAC
                            // from the intent.
                            syncManager.broadcastSyncRequestDenied(remoteDeviceId, profile?.macAddress ?: remoteDeviceMacAddress, "DENIED_INVALID_USER_CREDENTIAL")
                            return
                        } else if (profile == null) {
                            DeviceSyncManager.logger.warn(AppUtils.formatSyncSuffix(remoteDeviceId)
                                    + "Unable to execute sync request for device [$remoteDeviceId]: Remote device not connected.")
                            syncManager.broadcastSyncRequestDenied(remoteDeviceId, remoteDeviceMacAddress, "DENIED_DEVICE_NOT_CONNECTED")
                            return
                        } else if (!gdiProxy.hasDevice(profile.macAddress)!!) {
                            DeviceSyncManager.logger.warn(AppUtils.formatSyncSuffix(remoteDeviceId)
                                    + "Unable to execute sync request for device [$remoteDeviceId]: Handshake is not completed.")
                            syncManager.broadcastSyncRequestDenied(remoteDeviceId, profile.macAddress, "DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED")
                            return
                        } else if (!ServiceAvailability.isAvailable(SyncInitializer.dataCallback.getServerEnvironment())) {
                            DeviceSyncManager.logger.warn(AppUtils.formatSyncSuffix(remoteDeviceId) + "Unable to execute sync request for device [$remoteDeviceId]: Sync Service is not available")
                            return
                        } else {
                            // The strategy lookup passes 2 with the profile and proxy. An upload
                            // is queued asynchronously only when that strategy is not already
                            // syncing; otherwise a sync-in-progress denial is broadcast.
                            val strategy = syncManager.getOrCreateStrategy(2, profile, gdiProxy)
                            if (!(strategy?.isSyncing!!)) {
                                val uploadTask = RealTimeUploadTask(strategy, inputDirectory, fileNames, fileDataTypes, fileDataSubTypes, progressVisibility, remoteDeviceId)
                                syncManager.executeAsync(uploadTask)
                            } else {
                                syncManager.broadcastSyncRequestDenied(remoteDeviceId, remoteDeviceMacAddress, "DENIED_SYNC_CURRENTLY_IN_PROGRESS")
                                return
                            }
                        }
                    }
                    else -> DeviceSyncService.LOG.error(AppUtils.formatSyncSuffix(remoteDeviceId) + "Fix me developer! Action [$action] not being handled in .processIntent()")
                }
            }
        }
    }

}
