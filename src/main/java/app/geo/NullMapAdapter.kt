/*
 * A BaseMapView that shows no map: its lifecycle and camera calls do nothing, createMap only
 * reports MapProvider.NULL to the callback, and its queries return fixed values held in private
 * fields. A host such as BaseMapView2 can forward calls to it without a map SDK.
 */
package app.geo

import android.os.Bundle
import android.view.ViewGroup
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.garmin.android.library.mapsdkadapter.MapOptions
import app.gear.list.DiveHelper
import app.handler.MultiRoleHandler
import app.logging.LogConfigurator

class NullMapAdapter : BaseMapView() {
    override fun getMapProvider(): MapProvider {
        return provider
    }

    override fun onCreate(bundle: Bundle?) {
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onLowMemory() {
    }

    override fun createMap(
        view: ViewGroup,
        mapOptions: MapOptions?,
        callback: MapViewListener?
    ) {
        // Nothing is added to view; a non-null callback only receives onMapTypeChanged with the
        // NULL provider.
        callback?.onMapTypeChanged(provider)
    }

    override fun getMapType(): Int {
        return 1;
    }

    override fun setMapType(mapType: Int) {
    }

    override fun getUiSettings(): UiSettings2 {
        return uiSettings2
    }

    /**
     * A new LogConfigurator(7) is returned on each call and is not stored, so clear has nothing to
     * remove.
     */
    override fun addMarker(markerOptions: MultiRoleHandler?): ZoomListener {
        // not required for NullMapAdapter
        return LogConfigurator(7)
    }

    override fun clear() {
        // not required for NullMapAdapter
    }

    override fun getVisibleRegion(): GeoBounds {
        // not required for NullMapAdapter
        return visibleRegion
    }

    override fun zoomToBounds(bounds: GeoBounds?, width: Int, height: Int) {
        // not required for NullMapAdapter
    }

    override fun animateToBounds(bounds: GeoBounds?, paddingPx: Int) {
        // not required for NullMapAdapter
    }

    override fun setCenter(location: GeoPoint?, zoomLevel: Float) {
        // not required for NullMapAdapter
    }

    override fun animateTo(location: GeoPoint?, zoomLevel: Float, animationDurationMs: Int) {
        // not required for NullMapAdapter
    }

    override fun addListener(tileOverlay: ZoomListener) {
    }

    /**
     * The visible region runs from GeoPoint.ZERO to GeoPoint.ZERO, so it covers a single point.
     */
    private val provider = MapProvider.NULL
    private val uiSettings2 = DiveHelper(7)
    private val visibleRegion = GeoBounds(GeoPoint.ZERO, GeoPoint.ZERO)

}
