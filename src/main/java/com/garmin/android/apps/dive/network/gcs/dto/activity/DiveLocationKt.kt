package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.dive.util3.AppLogger
import com.google.android.gms.maps.model.LatLng

// Clamps the coordinate into the valid latitude and longitude ranges, logging when it had to change it.
internal fun LatLng.safe(): LatLng {
    return LatLng(
        latitude.coerceIn(-90.0, 90.0),
        longitude.coerceIn(-180.0, 180.0)
    ).apply {
        // LatLng equality compares both coordinates, so the warning fires only when one was
        // clamped; the clamped value is still returned.
        if (!equals(this@safe)) {
            AppLogger.warn("LatLng", "Failed to coerce coordinate into safe range: ${this@safe}", null)
        }
    }
}
