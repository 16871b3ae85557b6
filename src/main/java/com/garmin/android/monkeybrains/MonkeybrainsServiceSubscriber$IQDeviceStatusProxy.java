/*
 * Names a device's link state: unpaired, disconnected, connected, or unknown.
 */
package com.garmin.android.monkeybrains;

public enum MonkeybrainsServiceSubscriber$IQDeviceStatusProxy
{
    NOT_PAIRED,
    NOT_CONNECTED,
    CONNECTED,
    UNKNOWN
}
