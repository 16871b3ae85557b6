/*
 * Internal exception that adds no message, cause or members to Exception.
 */
package com.garmin.android.wifisettings.util

internal class DeviceNotConnectedException : Exception()
