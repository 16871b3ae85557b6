/*
 * Puts a dive-site marker on the map at the given location and centers the camera there at zoom
 * 15. It then waits for the map to draw and captures a view with a ComposeListBuilder built from
 * the id and name.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.delay
import wifisettings.ui.compose.ComposeListBuilder

internal suspend fun PelsaLinPOIImageCaptureActivity.showPoi(item: Location, btn: View, id: Int, name: String) {
    val marker = com.garmin.android.apps.dive.util.pelsalin.PelsaLinMarkerManager.buildMarker(
        context = this@showPoi,
        markerType = "dive_site",
        location = item,
        anchorXRes = R.drawable.ic_usercontrolled_center_anchor,
    )
    mMapView.addMarkerSpec(marker, item)
    mMapView.setCameraToLocation(item, zoom = 15f)
    // Give the map time to render before capturing
    delay(6_000)
    // The delay above can be cancelled, so cancelling this coroutine while it waits means no
    // capture happens.
    captureView(btn, this@showPoi, ComposeListBuilder(this@showPoi,id, name, 3))
}
