/*
 * Turns a positive or negative response to a mirrored notification into a concrete action,
 * choosing by notification type. Most types resolve the response through the notification's
 * noReplyActions list: the positive or negative index selects an entry, and its ID is passed on to
 * performAndroidAction. Incoming calls without such actions are answered or rejected directly, and
 * when no usable action is found the notification is dismissed. Missed calls without actions and
 * any type not listed are left unchanged.
 */
package com.garmin.android.gncs.actionhandler

import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import app.notification.AppLog

fun GNCSListenerService.performNotificationAction(
    notificationInfo: GNCSNotificationInfo,
    isPositiveAction: Boolean
) {
    AppLog.logDebug("performNotificationAction -> appId: ${notificationInfo.packageName}, isPositiveAction: $isPositiveAction")
    try {
        when (notificationInfo.type) {
            GNCSNotificationInfo.NotificationType.BUSINESS_AND_FINANCE,
            GNCSNotificationInfo.NotificationType.EMAIL,
            GNCSNotificationInfo.NotificationType.ENTERTAINMENT,
            GNCSNotificationInfo.NotificationType.HEALTH_AND_FITNESS,
            GNCSNotificationInfo.NotificationType.LOCATION,
            GNCSNotificationInfo.NotificationType.NEWS,
            GNCSNotificationInfo.NotificationType.OTHER,
            GNCSNotificationInfo.NotificationType.SCHEDULE,
            GNCSNotificationInfo.NotificationType.SMS,
            GNCSNotificationInfo.NotificationType.SOCIAL,
            GNCSNotificationInfo.NotificationType.VOICEMAIL ->
                handleAction(this, notificationInfo, isPositiveAction)

            GNCSNotificationInfo.NotificationType.INCOMING_CALL -> {
                // With no noReplyActions, the positive response answers the call and the negative
                // one rejects it.
                if (notificationInfo.noReplyActions.isEmpty()) {
                    if (isPositiveAction) {
                        AppLog.logDebug("performNotificationAction -> answering incoming call")
                        answerIncomingCall()
                    } else {
                        AppLog.logDebug("performNotificationAction -> rejecting incoming call")
                        rejectIncomingCall(notificationInfo)
                    }
                } else {
                    handleAction(this, notificationInfo, isPositiveAction)
                }
            }

            GNCSNotificationInfo.NotificationType.MISSED_CALL -> {
                // A missed call with an empty action list is left alone rather than dismissed,
                // unlike the types handled above.
                if (notificationInfo.noReplyActions.isNotEmpty()) {
                    handleAction(this, notificationInfo, isPositiveAction)
                }
            }

            else -> AppLog.logDebug("performNotificationAction -> no action defined for notification type [${notificationInfo.type}]")
        }
    } catch (e: Exception) {
        AppLog.logException(e, "performNotificationAction -> ${e.message}")
    }
}

/**
 * Picks noReplyActions[positiveActionIndex] or noReplyActions[negativeActionIndex]; an index out
 * of range or an entry whose id is -1 falls through to dismissal.
 */
private fun handleAction(
    service: GNCSListenerService,
    notificationInfo: GNCSNotificationInfo,
    isPositiveAction: Boolean
) {
    val actions = notificationInfo.noReplyActions
    if (actions.isNotEmpty()) {
        actions.getOrNull(
            if (isPositiveAction)
                notificationInfo.positiveActionIndex
            else
                notificationInfo.negativeActionIndex
        )?.let { action ->
            action.id.takeIf { it != -1 }?.let {
                AppLog.logDebug("performNotificationAction -> calling 'performAndroidAction' with action ID [$it], is positive action [$isPositiveAction]")
                // Reply text is null, so no free-form input is filled; an id from 94 to 99 goes to
                // a built-in handler and any other id indexes the live notification's actions.
                service.performAndroidAction(notificationInfo, it, null)
                // Returning here skips the dismissal below, so the notification is dismissed only
                // when no action was forwarded.
                return
            }

        }
    }

    // no actions found, so dismiss
    service.dismiss(notificationInfo)
}
