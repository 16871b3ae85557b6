package geo

import app.geo.MapProvider

/** Builds the maps of the app: it picks the map provider used when a map view names none. */
interface MapBuilderApi {
    fun defaultProvider(): MapProvider
}
