/*
 * Enumerates the three kinds of change a gear item can go through.
 */
package com.garmin.android.apps.dive.services.notifications

enum class GearChangeType {
    Create,
    Update,
    Delete
}
