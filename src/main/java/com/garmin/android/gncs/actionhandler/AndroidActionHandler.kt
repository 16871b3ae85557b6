/*
 * Carries out an action picked for a mirrored notification, either through built-in handlers or by
 * firing one of the notification's own action PendingIntents. performAndroidAction is the entry
 * point: a small set of fixed IDs routes to SMS reply, call handling, dismissal or blocking, and
 * any other ID goes to handleAction. handleAction looks up the live notification by key, chooses
 * its regular or wearable action list according to per-package config, and uses the ID as an index
 * into that list. If reply text is given and the action accepts free-form input, the text is
 * packed into a fill-in Intent before the PendingIntent is sent.
 */
package com.garmin.android.gncs.actionhandler

import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.gncs.sms.sendSms
import app.notification.AppLog

/** Logs the result of a sent action PendingIntent. */
fun logActionIntentResult(
    pendingIntent: PendingIntent?,
    intent: Intent?,
    resultCode: Int,
    resultData: String?,
    resultExtras: Bundle?,
) {
    AppLog.logDebug("PendingIntent.OnFinished => [Result data is $resultData ] [ Result code is $resultCode]")
}

/**
 * Saves a settings entry for the notification's package built with false; the notification itself
 * is not dismissed here.
 */
private fun blockApp(notificationInfo: GNCSNotificationInfo) {
    AppLog.logDebug("performAndroidAction -> block app [${notificationInfo.packageName}]")
    GNCSSettings.getInstance().save(
        GNCSApplicationInfo(
            notificationInfo.packageName,
            false
        )
    )
}

private fun getActions(notification: Notification): List<Notification.Action>? =
    notification.actions?.asList()

/**
 * Any exception from reading the wearable extender gives null, which callers handle the same way
 * as a notification with no wearable actions.
 */
private fun getWearableActions(notification: Notification): List<Notification.Action>? =
    runCatching { Notification.WearableExtender(notification).actions }.getOrNull()

// handle actions delivered by the notification itself
private fun handleAction(
    service: GNCSListenerService,
    notificationInfo: GNCSNotificationInfo,
    actionId: Int,
    actionText: String?
) {
    AppLog.logDebug("performAndroidAction -> handle action [${notificationInfo.packageName}]")
    // The notification is fetched again by key so its current actions are used; if it is no longer
    // active, the call ends without a log.
    val notification =
        service.getActiveNotifications(arrayOf(notificationInfo.notificationKey)).firstOrNull()?.notification
    notification?.let { nn ->
        val actions = when {
            SmartNotificationsConfig.getInstance()
                .onlyUseWearableActions(notificationInfo.packageName) -> {
                AppLog.logDebug("performAndroidAction -> only use wearable actions")
                getWearableActions(nn)
            }

            SmartNotificationsConfig.getInstance()
                .preferWearableActions(notificationInfo.packageName) -> {
                AppLog.logDebug("performAndroidAction -> not only use wearable actions")
                getWearableActions(nn)?.takeIf { wearableActionsList ->
                    wearableActionsList.isNotEmpty()
                }?.let {
                    AppLog.logDebug("performAndroidAction -> wearable actions is not null or empty")
                    it
                }
                    ?: run {
                        AppLog.logDebug("performAndroidAction -> wearable actions is null or empty")
                        getActions(nn)
                    }
            }

            else -> {
                getActions(nn)?.takeIf { actionsList ->
                    actionsList.isNotEmpty()
                } ?: getWearableActions(nn)
            }
        }
        // getOrNull turns a negative or out-of-range ID into null instead of throwing, so an ID
        // past the end of the chosen list is only logged.
        val action = actions?.getOrNull(actionId)
        if (action == null) {
            AppLog.logWarning("No action found to handle id [$actionId]")
            return
        }
        // The fill-in Intent exists only when the text is non-empty and some remote input allows
        // free-form input; otherwise intent stays null and the PendingIntent is sent with no
        // fill-in.
        val intent = actionText?.takeIf {
            it.isNotEmpty()
        }?.let {
            AppLog.logDebug("action remoteInputs : ${action.remoteInputs}")
            action.remoteInputs?.firstOrNull {
                it.allowFreeFormInput
            }?.let { remoteInput ->
                AppLog.logDebug("performAndroidAction -> addResultsToIntent")
                val customIntent = Intent()
                // All of the action's remote inputs are passed, but only the first free-form
                // input's result key gets the text.
                RemoteInput.addResultsToIntent(
                    action.remoteInputs, customIntent,
                    Bundle().also {
                        it.putString(remoteInput.resultKey, actionText)
                    }
                )
                customIntent
            }
        }

        action.actionIntent?.let {
            AppLog.logDebug("Sending intent to action .")
            // From API 34, a PendingIntent that starts an activity is sent with options allowing a
            // background start; every other case uses the plain send with no finish listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                it.isActivity
            ) {
                val options = ActivityOptions.makeBasic()
                // allow the activity of the pending intent to be started from the background
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                AppLog.logDebug(
                    "Sending intent to action :\n" +
                            "action : ${intent?.action}\n" +
                            "categories : ${intent?.categories}\n" +
                            "type : ${intent?.type}\n" +
                            "flags : ${intent?.flags}"
                )
                it.send(
                    service.applicationContext,
                    0,
                    intent,
                    PendingActionFinishedListener(),
                    null,
                    null,
                    options.toBundle()
                )
            } else {
                AppLog.logDebug(
                    "Sending intent to action directly:\n" +
                            "action: ${intent?.action}\n" +
                            "categories: ${intent?.categories}\n" +
                            "type: ${intent?.type}\n" +
                            "flags: ${intent?.flags}"
                )
                it.send(
                    service.applicationContext,
                    0,
                    intent
                )
            }
        }
    }
}

/**
 * Handles notifications [actionId]'s
 */
fun GNCSListenerService.performAndroidAction(
    notificationInfo: GNCSNotificationInfo,
    actionId: Int,
    actionText: String?
) {
    AppLog.logDebug("performAndroidAction -> appId: ${notificationInfo.packageName} actionId: $actionId, actionText: $actionText")
    // Any exception from a handler is logged here and not passed on to the caller.
    try {
        when (actionId) {
            // IDs 94 to 99 are reserved for built-in handlers, so they never reach the
            // notification's own action list even if it holds that many actions.
            94 -> replyTextMessage(
                this,
                notificationInfo,
                actionText
            )

            95 -> replyIncomingCall(
                this,
                notificationInfo,
                actionText
            )

            96 -> answerIncomingCall()
            97 -> rejectIncomingCall(notificationInfo)
            98 -> dismiss(notificationInfo)
            99 -> blockApp(notificationInfo)
            else -> handleAction(this, notificationInfo, actionId, actionText)
        }
    } catch (e: Exception) {
        AppLog.logException(e, "performAndroidAction -> ${e.message}")
    }
}

private fun replyIncomingCall(
    service: GNCSListenerService,
    notificationInfo: GNCSNotificationInfo,
    message: String?
) {
    // The number comes from the first active cached incoming-call entry with a non-empty number,
    // not from the notificationInfo passed in.
    val notificationInfoWithPhoneNumber = CacheManager.getNotifications(
        GNCSNotificationInfo.NotificationType.INCOMING_CALL
    ).firstOrNull {
        it.isActive && it.phoneNumber?.isNotEmpty() ?: false
    }
    val phoneNumber = notificationInfoWithPhoneNumber?.phoneNumber
    if (!phoneNumber.isNullOrEmpty()) {
        if (!message.isNullOrEmpty()) {
            AppLog.logDebug(
                "performAndroidAction -> reply incoming call performed, " +
                        "sending message [${SmartNotificationsUtil.obfuscateIfNeeded(message)}] to phone number " +
                        "[${SmartNotificationsUtil.obfuscateIfNeeded(notificationInfo.phoneNumber)}]"
            )
            sendSms(service.applicationContext, phoneNumber, message)
        } else {
            AppLog.logDebug("performAndroidAction -> cannot reply incoming call, message is empty")
        }
    } else
        AppLog.logDebug("performAndroidAction -> cannot reply incoming call, phone number is empty")

    // the call is rejected whether or not a message was sent
    service.rejectIncomingCall(notificationInfo)
}

private fun replyTextMessage(
    service: GNCSListenerService,
    notificationInfo: GNCSNotificationInfo,
    message: String?
) {
    // Both checks must pass before anything is sent; a failed check returns without dismissing the
    // notification.
    if (notificationInfo.phoneNumber.isEmpty()) {
        AppLog.logDebug("performAndroidAction -> reply text message not performed, phone number is empty")
        return
    }
    if (!PhoneNumberUtils.isGlobalPhoneNumber(notificationInfo.phoneNumber)) {
        AppLog.logDebug("performAndroidAction -> reply text message not performed, phone number is illegal")
        return
    }
    if (!message.isNullOrEmpty()) {
        AppLog.logDebug(
            "performAndroidAction -> reply text message performed, " +
                    "sending message [${SmartNotificationsUtil.obfuscateIfNeeded(message)}] to phone number " +
                    "[${SmartNotificationsUtil.obfuscateIfNeeded(notificationInfo.phoneNumber)}]"
        )
        sendSms(service.applicationContext, notificationInfo.phoneNumber, message)

        // The notification is dismissed only after an SMS was sent, so an empty message leaves it
        // in place.
        service.dismiss(notificationInfo)
    } else {
        AppLog.logDebug("performAndroidAction -> reply text message not performed, message is empty")
    }
}
