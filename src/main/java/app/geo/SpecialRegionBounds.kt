package app.geo

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Outlines of Hong Kong and Taiwan, where Baidu maps draw in GCJ02. Coarse outlines (rounded
 * coordinates around each region's coast), each with its bounding box for a cheap first test.
 */
internal val HONGKONG_POLYGON: ArrayList<LatLng> = arrayListOf(
    LatLng(22.56, 113.82),
    LatLng(22.56, 114.45),
    LatLng(22.13, 114.45),
    LatLng(22.13, 113.82)
)
internal val HONGKONG_LATLNG_BOUNDS: LatLngBounds = boundsOf(HONGKONG_POLYGON)

internal val TAIWAN_POLYGON: ArrayList<LatLng> = arrayListOf(
    LatLng(25.35, 121.45),
    LatLng(25.05, 122.05),
    LatLng(23.10, 121.55),
    LatLng(21.85, 120.85),
    LatLng(22.60, 120.20),
    LatLng(23.60, 119.95),
    LatLng(24.60, 120.60)
)
internal val TAIWAN_LATLNG_BOUNDS: LatLngBounds = boundsOf(TAIWAN_POLYGON)
