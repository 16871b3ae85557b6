package com.garmin.android.apps.dive.ui.common.map

/**
 * Enumerates the types of map that the user can select: satellite, standard, terrain, OSM.
 */
enum class MapType {
    /**
     * Ordinals are persisted, so new entries must be appended rather than reordered.
     */
    MapTypeDefault,
    MapTypeTerrain,
    MapTypeSatellite,
    MapTypeOSM,
    ;

    companion object
}
