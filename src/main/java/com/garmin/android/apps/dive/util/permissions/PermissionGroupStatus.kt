/*
 * Names the states a permission group can be in, from denied to fully allowed.
 */
package com.garmin.android.apps.dive.util.permissions

enum class PermissionGroupStatus{
    DENIED,
    DENIED_DONT_ASK_AGAIN,
    ALLOWED,
    PARTIALLY_ALLOWED,
}
