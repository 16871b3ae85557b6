/*
 * Wraps a map view so that calls which change state (map type, clearing, listeners, camera moves)
 * run at once while the view reports resumed, and otherwise wait in a queue until onMapReady
 * replays them. Calls that return a value skip the queue. The queue is shared between enqueue and
 * onMapReady, so the replay order matches the call order.
 */
package app.map.adapter

import app.geo.BaseMapView
import app.geo.MapDelegate
import app.geo.MapProvider
import app.geo.MapViewListener
import app.geo.UiSettings2
import app.geo.ZoomListener
import app.handler.MultiRoleHandler
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.garmin.android.library.mapsdkadapter.GeoPoint

class DeferredMap(mapImpl: BaseMapView) : MapDelegate, MapViewListener {

    private val map = mapImpl
    /**
     * Queued operations, kept in call order. Filled only while the view is not resumed, and
     * emptied after each onMapReady replay.
     */
    private val pendingActions = mutableListOf<(MapDelegate) -> Unit>()

    fun enqueue(operation: (MapDelegate) -> Unit) {
        if (map.resumed) {
            operation(map)
        } else {
            pendingActions.add { operation(it) }
        }
    }

    /**
     * Replays queued operations against the delegate passed in, not the wrapped view, then clears
     * the queue so that none runs twice.
     */
    override fun onMapReady(map: MapDelegate) {
        pendingActions.forEach { action -> action(map) }
        pendingActions.clear()
    }

    override fun onMapTypeChanged(provider: MapProvider) {
        // Nothing
    }

    override fun setMapType(mapType: Int) {
        enqueue { it.setMapType(mapType) }
    }

    override fun getUiSettings(): UiSettings2 {
        return map.getUiSettings()
    }

    override fun clear() {
        enqueue { it.clear() }
    }

    // Like getUiSettings, the calls that return a value read the wrapped view at once.
    override fun addMarker(markerOptions: MultiRoleHandler): ZoomListener = map.addMarker(markerOptions)

    override fun getMapProvider(): MapProvider = map.getMapProvider()

    override fun getVisibleRegion(): GeoBounds = map.getVisibleRegion()

    override fun getMapType(): Int = map.getMapType()

    override fun addListener(listener: ZoomListener) {
        enqueue { it.addListener(listener) }
    }

    override fun setCenter(center: GeoPoint, zoom: Float) {
        enqueue { it.setCenter(center, zoom) }
    }

    override fun zoomToBounds(bounds: GeoBounds, padding: Int, animationDuration: Int) {
        enqueue { it.zoomToBounds(bounds, padding, animationDuration) }
    }

    override fun animateToBounds(bounds: GeoBounds, padding: Int) {
        enqueue { it.animateToBounds(bounds, padding) }
    }

    override fun animateTo(coordinate: GeoPoint, zoom: Float, animationDuration: Int) {
        // MoveCameraAction serves as the queued function and later calls animateTo on whichever
        // delegate invokes it.
        enqueue(MoveCameraAction(coordinate, zoom, animationDuration))
    }
}
