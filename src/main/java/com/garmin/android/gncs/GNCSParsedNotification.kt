/*
 * Groups a notification's info, an optional existing info, optional extras and two action lists as
 * read-only Java fields.
 */
package com.garmin.android.gncs

import android.os.Bundle
import com.garmin.android.gncs.persistence.GNCSNotificationAction

class GNCSParsedNotification(
    @JvmField val notificationInfo: GNCSNotificationInfo,
    @JvmField val existingInfo: GNCSNotificationInfo?,
    @JvmField val extras: Bundle?,
    @JvmField val actions: List<GNCSNotificationAction>,
    @JvmField val wearableActions: List<GNCSNotificationAction>,
)
