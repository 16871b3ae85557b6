/*
 * Runs as both a bound and a started Android service and puts itself in the foreground with a
 * notification described by extras in its start Intent. onStartCommand copies the channel
 * configuration and notification data extras into fields. It then creates the channel, builds the
 * notification and calls startForeground, passing a service type on API level Q and above.
 * channelConfiguration is read by both ensureNotificationChannel and buildNotification, so the
 * channel and the notification use the same channel id. Binding hands out a Messenger backed by
 * ServiceMessageHandler.
 */
package com.garmin.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.Messenger
import androidx.core.app.NotificationCompat
import app.ui.helper.DiveUtils
import app.view.ServiceMessageHandler
import ch.qos.logback.classic.Logger

class ForegroundServiceBroker : Service() {
    companion object {
        /**
         * Kept in the companion, so all instances log through one logger.
         */
        val logger: Logger = DiveUtils.getRollingFileLogger("ForegroundServiceBroker")
    }

    /**
     * Created once per service instance, so every bind returns the same binder.
     */
    val messenger = Messenger(ServiceMessageHandler(this))

    var defaultNotificationData = NotificationData(10717, "", "", null, null, null, null, null, 0, 0, 0, 0, false);

    /**
     * Overwritten only when onStartCommand receives a non-null intent, so a null intent keeps the
     * values from the previous start.
     */
    var pendingNotificationData: NotificationData? = null

    var channelConfiguration: NotificationChannelConfiguration? = null

    /**
     * Creating a channel with an id that already exists is allowed, so this can run on every
     * start. The id falls back to the same default that buildNotification uses.
     */
    fun ensureNotificationChannel() {
        val channelName = channelConfiguration?.name ?: getString(R.string.channel_name)
        val channelId = channelConfiguration?.channelId ?: "ForegroundServiceChannel"
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = channelConfiguration?.description ?: getString(R.string.channel_description)

        }

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)

    }

    /**
     * Optional fields are applied only when present, and the notification is always ongoing and
     * low priority.
     */
    fun buildNotification(data: NotificationData): Notification {
        val channelId = channelConfiguration?.channelId ?: "ForegroundServiceChannel"
        val b = NotificationCompat.Builder(this, channelId)
            .setContentTitle(data.title)
            .setContentText(data.message)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        //show the full message text when the notification is expanded
        b.setStyle(NotificationCompat.BigTextStyle().bigText(data.message))

        data.color?.let { b.setColor(it) }
        data.tapAction?.let { b.setContentIntent(it) }

        data.actionOne?.let { b.addAction(it.iconRes, it.actionText, it.actionIntent) }
        data.actionTwo?.let { b.addAction(it.iconRes, it.actionText, it.actionIntent) }
        data.actionThree?.let { b.addAction(it.iconRes, it.actionText, it.actionIntent) }

        val maxProgress = data.maxProgress
        val progress = data.progress
        val isIndeterminate = data.isIndeterminate
        // A progress bar is shown only when all three values are set and the maximum is positive.
        // For example, max 100, progress 40 and not indeterminate shows 40%, while max 0 shows no
        // bar.
        if (maxProgress != null && maxProgress > 0 && progress != null && isIndeterminate != null) {
            b.setProgress(maxProgress, progress, isIndeterminate)
        }

        // Only positive resource ids are used, because zero is not a valid resource id.
        if (data.iconRes != null && data.iconRes > 0) {
            b.setSmallIcon(data.iconRes)
        }

        data.largeIconRes?.let {
            if (it > 0) {
                // decodeResource returns null for resources it cannot decode, and in that case the
                // large icon is left unset.
                BitmapFactory.decodeResource(resources, it)?.let { icon ->
                    b.setLargeIcon(icon)
                }
            }
        }

        return b.build()
    }

    override fun onBind(intent: Intent?): IBinder {
        return messenger.binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val apiLevel = Build.VERSION.SDK_INT
        try {

            intent?.let {
                channelConfiguration = it.getParcelableExtra("NotificationChannel")
                pendingNotificationData = it.getParcelableExtra("NotificationData")
            }

            ensureNotificationChannel()

            // With no data extra, a notification with the launcher icon and the default message
            // text is built instead.
            buildNotification(data = pendingNotificationData ?: NotificationData(iconRes = R.drawable.ic_launcher_notification,
                message = getString(R.string.default_notification_message))).let {
                //fall back to a fixed notification id when no notification data was given
                val notificationId = pendingNotificationData?.id ?: 10717
                // From API level Q the foreground service type comes from the ServiceConfiguration
                // extra, defaulting to the connected-device type.
                if (apiLevel >= Build.VERSION_CODES.Q) {
                    val configuration = intent?.getParcelableExtra<ServiceConfiguration>("ServiceConfiguration")
                    startForeground(notificationId, it, configuration?.serviceType ?: ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
                } else {
                    startForeground(notificationId, it)
                }
            }

        } catch (ex: Throwable) {
            // Any Throwable is logged here. The method still returns START_REDELIVER_INTENT, which
            // asks the system to restart the service with the last intent if the process is
            // killed.
            logger.error("onStartCommand failed", ex)
        }
        return START_REDELIVER_INTENT
    }


}
