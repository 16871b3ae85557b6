/*
 * Decides whether a notification reaches the device by applying the default global rules in order.
 * Notifications from disabled packages, or of types the config restricts, are rejected first.
 * Dialer packages and incoming or missed call types then pass only during certain incoming call
 * states. All other notifications must pass checkFlags and must not come from Android system
 * packages.
 */
package com.garmin.android.gncs.handlers

import android.app.Notification
import android.text.TextUtils
import app.notification.AppLog
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.gncs.telephony.PhoneCallListener

/**
 * dialerPackageList holds package names whose notifications take the call-state path whatever
 * their type.
 */
internal class DefaultGlobalHandler(private val dialerPackageList: Set<String>) : AbstractAppHandler() {

    /**
     * The checks run in order, and the first one that fails returns false. The shouldSend argument
     * is never read, so any earlier decision is replaced here.
     */
    override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        val packageName = ni.packageName
        if (!GNCSSettings.getInstance().isPackageEnabled(packageName)) {
            AncsProtoHelper.logDebugMessage(
                "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] disabled"
            )
            return false
        }
        if (SmartNotificationsConfig.getInstance().isRestrictedType(ni.type)) {
            AncsProtoHelper.logDebugMessage(
                "GNCSSettings.shouldSendToDevice -> no, type [", ni.type.name, "] is restricted by config"
            )
            return false
        }
        val type = ni.type
        // Example: a MISSED_CALL from a package that is not a dialer still takes this branch, so
        // it skips checkFlags and the system-package checks.
        if (dialerPackageList.contains(ni.packageName) ||
            type === GNCSNotificationInfo.NotificationType.INCOMING_CALL ||
            type === GNCSNotificationInfo.NotificationType.MISSED_CALL
        ) {
            val callState = PhoneCallListener.callState
            // Example: with any call state other than these three, even an INCOMING_CALL
            // notification is dropped.
            if (!(
                    (callState === PhoneCallListener.CallState.INCOMING_STARTED) ||
                        (callState === PhoneCallListener.CallState.INCOMING_MISSED) ||
                        (callState === PhoneCallListener.CallState.INCOMING_ANSWERED)
                    )
            ) {
                AppLog.logDebug(
                    "GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is a dialer and don't care about call state [" + callState + "]"
                )
                return false
            }
        } else {
            // Notifications that are not calls are filtered by category and flags before the
            // package-name checks.
            if (!checkFlags(ni)) {
                return false
            }
            if (packageName == "android" || packageName == "com.android.systemui") {
                AncsProtoHelper.logDebugMessage(
                    "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] is 'android'"
                )
                return false
            }
            // This is a prefix match, so every package whose name starts with
            // com.android.providers is dropped.
            if (packageName.startsWith("com.android.providers")) {
                AncsProtoHelper.logDebugMessage(
                    "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] is 'android'"
                )
                return false
            }
        }
        return true
    }

    /**
     * Returns false for system-category notifications, for foreground-service or ongoing
     * notifications below PRIORITY_HIGH, and for notifications that are both local-only and
     * ongoing. Otherwise it returns true.
     */
    private fun checkFlags(ni: GNCSNotificationInfo): Boolean {
        val packageName = ni.packageName
        val priority = ni.priority
        val notificationFlags = ni.notificationFlags
        if (TextUtils.equals(ni.category, Notification.CATEGORY_SYSTEM)) {
            AncsProtoHelper.logDebugMessage(
                "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] is of category 'system'"
            )
            return false
        }
        // Example: a foreground-service notification at PRIORITY_DEFAULT (0) is below
        // PRIORITY_HIGH (1) and is rejected, while one at HIGH or MAX goes on to the next check.
        if (notificationFlags and Notification.FLAG_FOREGROUND_SERVICE != 0) {
            if (priority < Notification.PRIORITY_HIGH) {
                AncsProtoHelper.logDebugMessage(
                    "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] is a foreground service and less than priority HIGH"
                )
                return false
            }
        }
        // A notification that is both local-only and ongoing is rejected at any priority, so even
        // a HIGH-priority one fails here before the ongoing priority check below.
        if (notificationFlags and Notification.FLAG_LOCAL_ONLY != 0) {
            if (notificationFlags and Notification.FLAG_ONGOING_EVENT != 0) {
                AncsProtoHelper.logDebugMessage(
                    "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] is local only and ongoing"
                )
                return false
            }
        }
        if (notificationFlags and Notification.FLAG_ONGOING_EVENT != 0) {
            if (priority < Notification.PRIORITY_HIGH) {
                AncsProtoHelper.logDebugMessage(
                    "GNCSSettings.shouldSendToDevice -> no, [", packageName, "] is ongoing and less than priority HIGH"
                )
                return false
            }
        }
        return true
    }
}
