package com.garmin.android.apps.dive.services.notifications

/**
 * Change named by a push notification's "changeType" value, matched on [key]. The declaration order
 * is relied on: create, update, delete.
 */
enum class ChangeType(val key: String) {
    Create("CREATE"),
    Update("UPDATE"),
    Delete("DELETE")
}
