/*
 * Handles two notification actions sent to the app: retrying a message and dismissing it. Retry
 * needs a current session TSB and a stored message record with an antId. It cancels that record's
 * notification, cancels the summary notification when no other notification id is left, and
 * resends only when the stored status is Failed. Dismiss passes the message id to
 * TsbNotifications, and both actions block the receiver thread while loading.
 */
package com.garmin.android.apps.dive.managers.tsb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import kotlin.concurrent.withLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.tsb.TsbNotifications
import app.tsb.messaging.ResendMessageLauncher
import app.tsb.messaging.TsbMessageSync
import tsb.TsbSessionMonitor
import app.dive.util3.NotificationUtil

class MessageActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            "com.garmin.android.apps.dive.TsbNotificationManager.MessageRetry" -> {
                val tsb = TsbSessionMonitor.currentTsb ?: return
                val messageId = intent?.getStringExtra("messageIdKey") ?: return

                runBlocking(EmptyCoroutineContext) { TsbNotifications.loadMessageRecord(messageId) }?.apply {
                    // A record without antId is dropped before any notification is cancelled or
                    // any resend starts.
                    antId ?: return
                    // With no notificationId, nothing is cancelled, but a Failed message is still
                    // resent.
                    if (notificationId != null) {
                        val notificationIds = runBlocking(EmptyCoroutineContext) { TsbNotifications.loadNotificationIds(this@apply) }
                        // Example: ids [5, 7] with notificationId 5 gives true and the summary
                        // stays, while ids [5] gives false and the summary is cancelled.
                        val haNotifications = notificationIds.any { it != notificationId }
                        NotificationUtil.cancelNotification(notificationId, context)

                        if (!haNotifications) {
                            // Summary ids are read under summaryLock and keyed by antId as a
                            // string.
                            val summaryId = TsbNotifications.summaryLock.withLock {
                                TsbNotifications.loadSummaryIds()[antId.toString()]
                            }
                            summaryId?.let {
                                NotificationUtil.cancelNotification(it, context)
                            }
                        }
                    }

                    // The resend is launched on TsbMessageSync's scope, so the receiver does not
                    // wait for it.
                    if (sendStatus == MessageSendStatus.Failed) TsbMessageSync.scope.launch { ResendMessageLauncher(this@apply, tsb)() }
                }
            }

            "com.garmin.android.apps.dive.TsbNotificationManager.Dismiss" -> {
                val messageId = intent?.getStringExtra("messageIdKey") ?: return

                runBlocking { TsbNotifications.dismissMessage(messageId) }
            }
        }
    }
}
