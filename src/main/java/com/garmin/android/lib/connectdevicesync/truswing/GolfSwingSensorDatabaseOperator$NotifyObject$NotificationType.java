/*
 * Lists the four kinds of change a swing-sensor notification reports.
 */
package com.garmin.android.lib.connectdevicesync.truswing;

public enum GolfSwingSensorDatabaseOperator$NotifyObject$NotificationType {
    NEW_SWING_DATA,
    NEW_CLUB_LIST,
    NEW_ACTIVE_CLUB,
    NEW_BATTERY_STATUS,
}
