/*
 * Overrides a negative send decision, so a notification that was rejected is sent anyway. The
 * exceptions are notifications whose package is disabled in GNCSSettings or whose type
 * SmartNotificationsConfig restricts. A true incoming decision passes through unchanged, so this
 * handler can only turn false into true.
 */
package com.garmin.android.gncs.handlers

import app.notification.AppLog
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig

class SendOverrideAppHandler : AbstractAppHandler() {
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // Only the false case is checked again. The disabled-package and restricted-type checks
        // are the same ones the default global handler runs first.
        if (!shouldSend) {
            val packageName = ni.packageName
            if (!GNCSSettings.getInstance().isPackageEnabled(packageName)) {
                AncsProtoHelper.logDebugMessage(
                    "SendOverrideAppHandler: not sending notification for disabled package [", packageName, "]"
                )
                return false
            }
            if (SmartNotificationsConfig.getInstance().isRestrictedType(ni.type)) {
                AppLog.logDebug(
                    "SendOverrideAppHandler: not sending notification for restricted type [" + ni.type + "]"
                )
                return false
            }
            AncsProtoHelper.logDebugMessage(
                "SendOverrideAppHandler: sending notification for package [", packageName, "]"
            )

            // return true to denote that the notification should be sent to the device
            return true
        }
        return shouldSend
    }
}
