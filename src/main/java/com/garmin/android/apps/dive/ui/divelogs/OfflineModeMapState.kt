package com.garmin.android.apps.dive.ui.divelogs

import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MarkerSpec
import app.network.NetworkMonitor
import views.setVisible

/**
 * The offline banner over a map that has just become ready: it shows while there is no
 * connection, since the map then loads no tiles.
 */
fun OfflineModeMapView.onMapReady(map: MapDisplay) {
    setVisible(!NetworkMonitor.isConnected.value)
}

/**
 * The markers the map shows: while offline the banner is shown only when there is something on
 * the map that the missing tiles would place.
 */
fun OfflineModeMapView.setMarkers(markers: List<MarkerSpec>) {
    setVisible(!NetworkMonitor.isConnected.value && markers.isNotEmpty())
}
