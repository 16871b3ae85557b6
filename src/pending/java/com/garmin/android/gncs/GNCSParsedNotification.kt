package com.garmin.android.gncs

import android.os.Bundle
import com.garmin.android.gncs.persistence.GNCSNotificationAction

/**
 * existingInfo and extras may be null; wearable actions are listed apart from actions.
 */
internal class GNCSParsedNotification(
    val notificationInfo: GNCSNotificationInfo,
    val existingInfo: GNCSNotificationInfo?,
    val extras: Bundle?,
    val actions: List<GNCSNotificationAction>,
    val wearableActions: List<GNCSNotificationAction>,
)
