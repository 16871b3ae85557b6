/*
 * Holds a single actor, the user, for sharing logs.
 */
package com.garmin.android.library.mobileauth.model

public enum class ShareLogsActor {
    USER
}
