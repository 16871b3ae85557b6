package app.geo

/**
 * The coordinate system that a position is given in: WGS84 (GPS) or GCJ02 (the shifted system
 * that maps of mainland China use).
 */
enum class GeodeticSystem {
    WGS84,
    GCJ02
}
