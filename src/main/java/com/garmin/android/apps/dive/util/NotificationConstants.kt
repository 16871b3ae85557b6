package com.garmin.android.apps.dive.util

/**
 * Enum with constants defined for the different type of notifications
 */
enum class NotificationConstants {
    /**
     * Only names and declaration order tell these constants apart; nothing else is attached.
     */
    CalendarPermissionRequired,
    CIQOAuthRequest,
    CIQOWebPageRequest,
    MBTesterError,
    FindMyPhone
}
