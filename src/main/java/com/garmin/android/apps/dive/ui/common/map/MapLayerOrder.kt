package com.garmin.android.apps.dive.ui.common.map

/**
 * Order of the OSM tile overlay and the heatmap layer on the map.
 */
enum class MapLayerOrder {
    /**
     * Osm is declared first, so Osm.ordinal is 0 and Heatmap.ordinal is 1.
     */
    Osm,
    Heatmap
}
