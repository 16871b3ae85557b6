/*
 * Enumerates three entity kinds: dive activity, gear and POI.
 */
package com.garmin.android.apps.dive.services.notifications

enum class EntityType {

    DiveActivity,
    Gear,
    POI

}
