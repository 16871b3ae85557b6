/*
 * Wraps a Google Map in a BaseMapView: each marker spec becomes a MarkerItem handed to a
 * ClusterManager, which groups the items and draws them through a ClusterRenderer. Nothing reaches
 * the map until onMapReady builds the cluster manager, attaches this view to the map wrapper as
 * its camera-idle callback and listener, stores the wrapper and marks the view ready. Methods that
 * need the map either return early or defer their work with whenMapReady. Selection lives in
 * selectedItem and each item's selected flag, which choose the icon drawn for its marker, and the
 * selected data is posted to mSelectedData. One tile overlay at the Osm layer order can be
 * replaced or hidden, and its cache is dropped when night mode changes between resumes.
 */
package app.dive.lambdas

import android.content.Context
import android.util.Log
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel
import com.garmin.android.apps.dive.ui.common.map.MapLayerOrder
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.explore.QuadTileProvider
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import app.diagnostic.support.ScreenCallback
import app.dive.util.CommonUtils
import app.dive.util.toLatLng
import app.dive.util.toMapBounds
import app.googlemap.GoogleMapAdapter as GoogleMapWrapper
import app.googlemap.MapEventListener
import app.adapters.AppHelpers
import app.geo.CameraTarget
import app.geo.MapDelegate
import app.lifecycle3.UnitConversions
import app.dive.util3.AppLogger
import app.serialization3.GraphQlSupport
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import java.util.ArrayList

class GoogleMapAdapter(context: Context, options: MapOptions) :
    BaseMapView(context, options), GoogleMap.OnInfoWindowClickListener, CameraIdleCallback {

    /**
     * These options are read in onMapReady, in applyInitialCamera and at each camera idle, so
     * changing them after the map is ready does not redo gestures or padding.
     */
    override var options: MapOptions = options

    override var userWillTriggerCameraMoveListener: (() -> Unit)? = null
    override var userDidSelectMarker: ((MarkerSpec) -> Unit)? = null

    private var cameraMoveStartedListener: ((Boolean) -> Unit)? = null
    override fun getCameraMoveStartedListener(): ((Boolean) -> Unit)? {
        return this.cameraMoveStartedListener
    }

    override fun setCameraMoveStartedListener(listener: ((Boolean) -> Unit)?) {
        this.cameraMoveStartedListener = listener
    }

    private var cameraMoveStoppedListener: ((Boolean) -> Unit)? = null
    override fun getCameraMoveStoppedListener(): ((Boolean) -> Unit)? {
        return this.cameraMoveStoppedListener
    }

    override fun setCameraMoveStoppedListener(listener: ((Boolean) -> Unit)?) {
        this.cameraMoveStoppedListener = listener
    }

    /**
     * Stays null until onMapReady, and every method here treats null as meaning the map is not
     * ready.
     */
    var clusterManager: ClusterManager<MarkerItem>? = null
        private set

    /**
     * Null before onMapReady, and also whenever the manager's renderer is not a ClusterRenderer.
     */
    private val clusterRenderer: ClusterRenderer?
        get() = this.clusterManager?.renderer as? ClusterRenderer

    var cameraMoveReason: Int? = null

    var markerItems: List<MarkerItem> = ArrayList()

    /**
     * The getter maps markerItems into a fresh list on each call. The setter wraps every spec in a
     * new MarkerItem and redisplays them once the map is ready.
     */
    override var markerSpecs: List<MarkerSpec>
        get() = this.markerItems.map { it.markerSpec }
        set(value) {
            this.markerItems = value.map { MarkerItem(it) }
            whenMapReady {
                this.updateDisplayedMarkers()
            }
        }

    private var selectedItem: MarkerItem? = null

    private var mapWrapper: GoogleMapWrapper? = null

    private var tileOverlay: TileOverlay? = null

    /** Whether the OSM tile overlay is on the map and shown; the map layers sheet reads it. */
    val tileOverlayVisible: Boolean
        get() = tileOverlay?.isVisible == true

    var cameraTarget: CameraTarget? = null

    /**
     * The fine-location permission is checked first (0 means granted), because enabling the
     * location layer without it throws SecurityException. The catch still logs if the call throws
     * anyway. Before onMapReady the method does nothing.
     */
    override fun setMyLocationEnabled(enabled: Boolean) {
        try {
            val map = this.mapWrapper
            if (map != null) {
                if (map.mapView.context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                    map.googleMap.isMyLocationEnabled = enabled
                } else {
                    Log.w("GoogleMapAdapter", "Location permission is not granted.")
                }
            }
        } catch (e: SecurityException) {
            AppLogger.error("GoogleMapView", "Location permission not granted", null)
        }
    }

    fun addMarkerSpec(spec: MarkerSpec, at: Location) {
        // Matching uses MarkerSpec equality. An existing item is moved in place, with no
        // reclustering: its drawn marker jumps to the new position and its spec gets the new
        // location. Without a renderer the method returns and the spec keeps its old location.
        val existing = this.markerItems.firstOrNull { it.markerSpec == spec }
        if (existing != null) {
            val renderer = clusterRenderer ?: return
            val googleMarker: Marker? = renderer.getMarker(existing)
            googleMarker?.position = at.toLatLng()
            markerSpecs.firstOrNull { it == spec }?.location = at
            return
        }

        val item = MarkerItem(spec)

        // Builds a new list instead of mutating the old one, so any list handed out earlier stays
        // unchanged.
        this.markerItems = ArrayList(markerItems).apply { add(item) }.toList()

        // Before onMapReady the item is only stored, and onMapReady later hands all stored items
        // to the manager.
        this.clusterManager?.addItem(item)
        this.clusterManager?.cluster()
    }

    /** The single marker of a location picker: setting it replaces every marker, null clears them. */
    var activeLocation: MarkerSpec?
        get() = markerSpecs.firstOrNull()
        set(value) {
            // A null value gives an empty list, which clears every marker.
            markerSpecs = listOfNotNull(value)
        }

    /** Moves the camera to the active marker at [zoom]; does nothing without a marker or a map. */
    fun recenterAroundActiveMarker(zoom: Float) {
        val location = activeLocation?.location ?: return
        mapWrapper?.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom)
        )
    }

    /**
     * Selects the marker at [index] of [markerSpecs] and centres the camera on it, at the current
     * zoom: at once with [reset], else with an animation. Does nothing for an index outside the
     * markers or before the map is ready.
     */
    fun moveTo(index: Int, reset: Boolean) {
        val spec = markerSpecs.getOrNull(index) ?: return
        // The selection is made even when the map is not ready, so the selected data is posted
        // without any camera move.
        selectMarker(spec)
        val map = mapWrapper?.googleMap ?: return
        val update = CameraUpdateFactory.newLatLng(LatLng(spec.location.latitude, spec.location.longitude))
        if (reset) map.moveCamera(update) else map.animateCamera(update)
    }

    /**
     * Hands the current marker items to the cluster manager, or none while showMarkers is off, and
     * clusters again. Does nothing before the map is ready.
     */
    fun updateDisplayedMarkers() {
        val manager = this.clusterManager ?: return
        // Clearing and then re-adding leaves the manager holding exactly markerItems. A null
        // showMarkers value counts as shown.
        manager.clearItems()
        if (showMarkers.value != false) {
            manager.addItems(this.markerItems)
        }
        manager.cluster()
    }

    fun setSelectedItem(item: MarkerItem?) {
        // Selecting the current item again, or passing null when nothing is selected, is a no-op.
        if (item == this.selectedItem) return

        val data = item?.markerSpec?.data
        // An item whose spec has no data cannot be selected, and the old selection stays intact.
        if (item != null && data == null) {
            return
        }

        // The previous item's icon is redrawn as unselected before the new item is drawn as
        // selected. When the renderer has no marker for an item, its icon is left alone.
        val previous = this.selectedItem
        if (previous != null) {
            previous.selected = false
            val renderer = clusterRenderer
            if (renderer != null) {
                val marker: Marker? = renderer.getMarker(previous)
                marker?.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        GraphQlSupport.renderIcon(renderer.context, previous, previous.selected)
                    )
                )
            }
        }

        this.selectedItem = null

        if (item != null) {
            item.selected = true
            this.selectedItem = item
            val renderer = clusterRenderer
            if (renderer != null) {
                val marker: Marker? = renderer.getMarker(item)
                marker?.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        GraphQlSupport.renderIcon(renderer.context, item, item.selected)
                    )
                )
            }
        }

        // Reclusters with the new selection, then posts the spec's data, or null when the
        // selection is cleared.
        this.clusterManager?.cluster()
        mSelectedData.postValue(data)
    }

    fun selectMarker(spec: MarkerSpec?) {
        if (spec === null) {
            this.setSelectedItem(null)
            return
        }

        // A spec not found among markerItems is ignored, and the current selection stays.
        val item = this.markerItems.firstOrNull { it.markerSpec == spec } ?: return

        if (item == selectedItem) {
            return
        }

        this.setSelectedItem(item)
    }

    override fun onMapReady(map: MapDelegate) {
        // The delegate must be the Google wrapper; any other MapDelegate throws
        // ClassCastException.
        val wrapper = map as GoogleMapWrapper

        val uiSettings = map.getUiSettings()
        if (uiSettings != null) {
            // UiSettings2's no-argument setters each set one control: compass, map toolbar,
            // my-location button and zoom controls, in this order.
            uiSettings.setTiltGesturesEnabled()
            uiSettings.setZoomGesturesEnabled()
            uiSettings.setScrollGesturesEnabled()
            uiSettings.setRotateGesturesEnabled()
            uiSettings.setAllGesturesEnabled(this.options.gesturesEnabled)
        }

        wrapper.lambdaAdapter = this
        wrapper.googleMap.setOnMapClickListener(MapEventListener(wrapper))

        wrapper.cameraIdleCallback = this
        wrapper.clickCache = this

        // The bottom padding is stored in dp and converted to pixels here, as setBottomPadding
        // does.
        wrapper.googleMap.setPadding(
            0, 0, 0, UnitConversions.dpToPx(
                this.options.bottomPadding, this.context
            )
        )

        val googleMap = wrapper.googleMap
        // The manager uses its own MarkerManager for this map. Both cluster taps and single-item
        // taps go to ClusterTapHandler instances holding this view.
        val manager = ClusterManager<MarkerItem>(this.context, googleMap, MarkerManager(googleMap))
        this.clusterManager = manager
        manager.setRenderer(ClusterRenderer(this.context, wrapper.googleMap, manager))
        // Clustering is taken from the options here and again at each camera idle.
        clusterRenderer?.clusteringEnabled = this.options.allowClustering
        manager.setOnClusterClickListener(ClusterTapHandler(this))
        manager.setOnClusterItemClickListener(ClusterTapHandler(this))
        manager.markerCollection.setOnInfoWindowClickListener(this)

        this.mapWrapper = wrapper
        mIsReady.value = true

        val localMap = this

        whenMapReady {
            localMap.updateDisplayedMarkers()
        }

        // Because the flag is set just before the check, the initial camera depends only on
        // isUpdating and animated.
        hasReceivedMarkers = true

        if (this.isUpdating && this.animated && this.hasReceivedMarkers) {
            this.applyInitialCamera()
        }

        // The listener runs after the wrapper is stored and the view is marked ready, but before
        // the night style is applied.
        this.onMapReadyListener?.invoke()
        this.applyMapStyle()
    }

    fun applyInitialCamera() {
        // Default bounds win. Otherwise the camera fits every marker when that option allows it,
        // and failing that it falls back to the user's last location; with none of these it stays
        // put. For example, with no default bounds, two markers and canDefaultToMarkerLocation
        // true, the bounds span exactly those two points. The isNotEmpty guard keeps build from
        // running with no points.
        val bounds = options.defaultBounds
        if (bounds != null) {
            this.setBottomPadding(options.bottomPadding)
            this.moveCameraToBounds(bounds, 0F, false)
        } else if (this.options.canDefaultToMarkerLocation && this.markerItems.isNotEmpty()) {
            val builder = LatLngBounds.builder()
            this.markerItems.forEach {
                builder.include(it.position)
            }

            val latLngBounds = builder.build()
            this.moveCameraToBounds(MapBounds.toMapBounds(latLngBounds))
        } else if (this.options.canDefaultToUserLocation) {
            this.setCamera { LastLocationUpdater(this).update() }
        }
    }

    // Reports whether the camera stop followed a user gesture (move reason 1)
    override fun handleCameraIdle() {
        // Re-applies the clustering option and lets the manager recluster for the new zoom before
        // the stop listener runs.
        clusterRenderer?.clusteringEnabled = this.options.allowClustering
        this.clusterManager?.onCameraIdle()
        getCameraMoveStoppedListener()?.invoke(cameraMoveReason == 1)
    }

    override fun onInfoWindowClick(marker: Marker) {
        this.clusterManager?.onInfoWindowClick(marker)
    }

    fun applyMapStyle() {
        // Outside night mode the style is null, which resets the map to its default look.
        val style = if (AppHelpers.isNightModeActive()) {
            MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night)
        } else {
            null
        }

        mapWrapper?.googleMap?.setMapStyle(style)
    }

    private var darkModeEnabled: Boolean = false

    override fun onResume() {
        super.onResume()

        // Tiles cached in the other mode are dropped so they reload. darkModeEnabled starts false,
        // so the first resume in night mode also clears the cache.
        val localEnabled = darkModeEnabled
        val localEnabled2 = AppHelpers.isNightModeActive()
        if (localEnabled != localEnabled2) {
            tileOverlay?.clearTileCache()
        }

        darkModeEnabled = AppHelpers.isNightModeActive()
    }

    override fun setBottomPadding(padding: Int) {
        // The padding is deferred until the map is ready and is given in dp.
        whenMapReady {
            mapWrapper?.googleMap?.setPadding(0, 0, 0, UnitConversions.dpToPx(padding, context))
        }
    }

    override fun setHeatmap(list: List<*>) {
        whenMapReady {
            // Each call removes the current overlay and adds a fresh one at the Osm ordinal as its
            // z-index. The !! relies on the wrapper being set once the map is ready.
            val tileProvider = QuadTileProvider(BitmapTileProvider())

            val tileOverlayOptions = TileOverlayOptions().tileProvider(tileProvider)
            tileOverlay?.remove()
            tileOverlay = mapWrapper!!.googleMap.addTileOverlay(tileOverlayOptions)
            tileOverlay?.zIndex = MapLayerOrder.Osm.ordinal.toFloat()
        }
    }

    /**
     * Showing replaces the overlay with a new one. Hiding keeps the overlay on the map but makes it invisible and
     * empties its tile cache.
     */
    fun setHeatmapVisible(visible: Boolean) {
        if (visible) {
            val tileProvider = QuadTileProvider(BitmapTileProvider())

            val tileOverlayOptions = TileOverlayOptions().tileProvider(tileProvider)
            tileOverlay?.remove()
            // Unlike setHeatmap, this does not wait for the map: with no wrapper yet, the old
            // overlay is removed and tileOverlay becomes null.
            tileOverlay = mapWrapper?.googleMap?.addTileOverlay(tileOverlayOptions)
            tileOverlay?.zIndex = MapLayerOrder.Osm.ordinal.toFloat()
        } else {
            tileOverlay?.isVisible = false
            tileOverlay?.clearTileCache()
        }
    }

    companion object {
        var sharedCache: Int? = null
    }
}
