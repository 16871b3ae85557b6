package app.geo

/** The map SDK that draws a map view; NULL means no map is available. */
enum class MapProvider {
    GOOGLE,
    BAIDU,
    NULL
}
