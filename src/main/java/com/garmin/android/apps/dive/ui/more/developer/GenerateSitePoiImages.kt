/*
 * Steps through the sites in mapCoords one at a time. For each site it shows a single pin, centers
 * the camera at zoom 15, waits, then captures the map fragment's view and saves the bitmap under
 * the site's uuid. After the loop it resets the title counter, shows a toast and enables the title
 * row.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.widget.Toast
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.delay
import app.settings11.DiveSettingsTransformer

suspend fun PelsaLinPOIImageCaptureActivity.generateSitePoiImages() {
    mapCoords?.sites?.forEach { site ->
        // clear the cluster items (the cluster manager holds the algorithm's lock while it does)
        mMapView.clusterManager?.clearItems()
        val coordinate = site.location
        val loc = Location(coordinate.latitude, coordinate.longitude)
        val markerBitmap = DiveSettingsTransformer
            .buildMarker(this, "dive_site", loc, R.drawable.dive_site_pin, null, null)

        mMapView.addMarkerSpec(markerBitmap, loc)
        mMapView.setCameraToLocation(loc, zoom = 15f)
        delay(10000L)
        val uuid = site.uuid

                mMapFragment.view?.let { view ->
                    captureView(view, this) { bitmap ->
                        PelsaLinPOIImageCaptureActivity.saveBitmap(bitmap, uuid)
                    }

    }
                // This wait runs even when the map fragment has no view, so each site takes at
                // least 11 s; for example, 30 sites take about five and a half minutes.
                delay(1000L)
    }

    // update the title row
    val title = "Generate Images 0/${mapCoords?.sites?.size}"
    titleRow.setupConfig(ItemConfig(title = title))

    Toast.makeText(this, "Image generation complete, please verify all images.", Toast.LENGTH_LONG)
        .show()
    setTitleRowEnabled(true)
}
