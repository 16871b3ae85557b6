/*
 * Maps app identifiers to their Android package names.
 */
package com.garmin.device.sharing.management.broadcasts

enum class GarminAppDefinitions(val packageName: String) {
    GCM("com.garmin.android.apps.connectmobile"),
    GOLF("com.garmin.android.apps.golf"),
    DIVE("com.garmin.android.apps.dive"),
    SAMPLE("com.garmin.coresample"),
    /**
     * ALL is the only entry not tied to one package.
     */
    ALL("")
}
