/*
 * Maps a GNCSParsedNotification to the long from SmartNotificationsModule.getNotificationWhen;
 * input of any other type throws ClassCastException at the cast.
 */
package com.garmin.android.gncs;

import java.util.function.ToLongFunction;

public final class NotificationIdFunction implements ToLongFunction {

    @Override
    public final long applyAsLong(Object t) {
        return SmartNotificationsModule.getNotificationWhen((GNCSParsedNotification)t);
    }
}
