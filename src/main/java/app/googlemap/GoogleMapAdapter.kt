/*
 * Drives a Google Maps MapView behind the BaseMapView interface. createMap builds the view from
 * MapOptions and hands the ready map to MapReadyHandler, and googleMap is used from then on.
 * Camera requests go through moveCamera2 and animateCamera2, which take delayed paths in lite mode
 * (initialized), and through runWhenLaidOut, which retries actions that throw. Heatmap layers
 * become tile overlays tracked in overlays and are removed by clear or addListener.
 * updateVisibleRegion copies the camera's target, zoom and visible bounds into center, zoom and
 * visibleBounds, which getVisibleRegion returns.
 */
package app.googlemap

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import app.bounds.AnimateToBoundsAction
import app.camera.ZoomToBoundsAction
import app.geo.BaseMapView
import app.geo.GeoBoundsBuilder
import app.geo.GradientSpec
import app.geo.MapProvider
import app.geo.MapViewListener
import app.geo.UiSettings2
import app.geo.ZoomListener
import app.handler.MultiRoleHandler
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.garmin.android.library.mapsdkadapter.MapOptions
import com.garmin.android.library.mapsdkadapter.WeightedGeoPoint
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.TileOverlayOptions
import app.dive.lambdas.MarkerItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin

class GoogleMapAdapter(context: Context) : BaseMapView() {

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so the camera,
     * map type and overlay methods need the map to be ready first.
     */
    lateinit var googleMap: GoogleMap
    /**
     * Created and added to the container in createMap; the lifecycle forwarders below throw if
     * they are called before that.
     */
    lateinit var mapView: MapView
    @JvmField internal val overlayCache = HashMap<Any, ClusterManager<MarkerItem>>()
    internal val pointCache = HashMap<Any, ClusterIconRenderer>()
    /** Set once the camera listeners are registered on the map (MapReadyHandler). */
    internal var listenersAttached = false
    /**
     * Starts with every gesture and control flag on; getUiSettings hands out this same instance.
     */
    internal val uiSettings3 = MapUiSettingsController().apply {
        indoorLevelPickerEnabled = true
        mapToolbarEnabled = true
        myLocationButtonEnabled = true
        rotateGesturesEnabled = true
        scrollDuringRotateOrZoomEnabled = true
        scrollGesturesEnabled = true
        tiltGesturesEnabled = true
        zoomGesturesEnabled = true
    }
    /**
     * Heatmap overlays added by addMarker, each holding this adapter as its adapter.
     */
    val overlays = ArrayList<TileOverlayAdapter>()
    override fun clear() {
        // Iterates over a copy because each step removes an entry from adapter.overlays, which is
        // this same list, and changing a list while iterating it throws
        // ConcurrentModificationException.
        for (tileOverlayAdapter in ArrayList(overlays)) {
            tileOverlayAdapter.overlay?.remove()
            tileOverlayAdapter.adapter.overlays.remove(tileOverlayAdapter)
        }
        overlays.clear()
        // After the overlays are gone, the camera zooms out one level with the default animation.
        googleMap.animateCamera(CameraUpdateFactory.zoomOut())

    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // A null bundle is skipped rather than passed to the MapView.
        if (outState != null) {
            mapView.onSaveInstanceState(outState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mapView.onDestroy()

    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun animateTo(center: GeoPoint, zoom: Float, durationMillis: Int) {
        runWhenLaidOut(AnimateCameraAction(center, zoom, durationMillis, this))

    }

    /**
     * Defaults until updateVisibleRegion copies the camera target and zoom into them.
     */
    @JvmField var center: GeoPoint = GeoPoint.ZERO
    @JvmField var zoom = 16f

    /** The dive map view set up on this map; MapEventListener reports camera moves to it. */
    var lambdaAdapter: app.dive.lambdas.GoogleMapAdapter? = null

    /** Told by CameraIdleHandler when the camera has come to rest. */
    @JvmField var cameraIdleCallback: app.dive.lambdas.CameraIdleCallback? = null

    /** The dive map view that MapEventListener hands map clicks to; null ignores them. */
    var clickCache: app.dive.lambdas.GoogleMapAdapter? = null
    /**
     * Stays EMPTY until updateVisibleRegion runs, and falls back to EMPTY when the builder returns
     * null.
     */
    private var visibleBounds: GeoBounds = GeoBounds.EMPTY
    override fun getVisibleRegion(): GeoBounds = visibleBounds
    override fun getMapProvider(): MapProvider = MapProvider.GOOGLE
    /**
     * Fixed at true, so setCenter always sends points through GeoPoint.toLatLng and its China
     * conversion.
     */
    internal val convertCoordinates = true
    private val paddingPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics)
            .toInt()

    override fun setCenter(center: GeoPoint, zoom: Float) {
        val latLng = center.toLatLngOptional(convertCoordinates)
        // A zoom of zero or less keeps the current zoom and only moves the target.
        if (zoom > 0) {
            moveCamera2(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        } else {
            moveCamera2(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    override fun zoomToBounds(bounds: GeoBounds, paddingPx: Int, durationMillis: Int) {
        // A box whose corners nearly coincide is treated as a point: it animates to the center at
        // no less than zoom 16, so a current zoom of 12 gives 16 and a current zoom of 18 stays
        // 18.
        if (bounds.southwest.isCloseTo(bounds.northeast)) {
            animateTo(bounds.getCenter(), max(googleMap.cameraPosition.zoom, 16f), durationMillis)
            return
        }
        // If the fit throws, as bounds updates can before the view is laid out, runWhenLaidOut
        // retries it after the next layout.
        runWhenLaidOut(
            ZoomToBoundsAction(
                bounds,
                paddingPx,
                durationMillis,
                this
            )
        )
    }

    override fun animateToBounds(bounds: GeoBounds, paddingPx: Int) {
        runWhenLaidOut(
            AnimateToBoundsAction(
                bounds,
                paddingPx,
                this
            )
        )

    }

    override fun createMap(mapView: ViewGroup, options: MapOptions?, listener: MapViewListener?) {

        Log.d("GoogleMapAdapter", "setupMap: GoogleMap")
        val context = mapView.context
        // A camera position is built only when a target is given; a zoom of zero or less leaves
        // the builder's default zoom.
        val cameraPosition = options?.cameraTarget?.let { target ->
            val builder = CameraPosition.Builder()
                .target(target.toLatLng())
            if (options.cameraZoom > 0) {
                builder.zoom(options.cameraZoom)
            }
            return@let builder.build()
        }
        // With null options the MapView gets null GoogleMapOptions; each nullable flag is applied
        // only when it is set, so unset ones keep the library defaults.
        val googleMapOptions = options?.run {
            GoogleMapOptions()
                .mapType(mapType)
                .liteMode(liteMode)
                .camera(cameraPosition)
                .let { gmo ->
                    compassEnabled?.let { gmo.compassEnabled(it) }
                    scrollGesturesEnabled?.let { gmo.scrollGesturesEnabled(it) }
                    rotateGesturesEnabled?.let { gmo.rotateGesturesEnabled(it) }
                    zoomControlsEnabled?.let { gmo.zoomControlsEnabled(it) }
                    zoomGesturesEnabled?.let { gmo.zoomGesturesEnabled(it) }
                    tiltGesturesEnabled?.let { gmo.tiltGesturesEnabled(it) }
                    mapToolbarEnabled?.let { gmo.mapToolbarEnabled(it) }
                    return@let gmo
                }
        }
        // The new MapView is added to the passed container; the parameter shadows the field, hence
        // this.mapView.
        this.mapView = MapView(context, googleMapOptions).also { mapView.addView(it) }
        // initialized mirrors lite mode here, and that switches moveCamera2 and animateCamera2 to
        // their lite-mode paths.
        initialized = options?.liteMode ?: false
        // The map arrives later through MapReadyHandler, so calls that use googleMap must wait for
        // it.
        this.mapView.getMapAsync(
            MapReadyHandler(
                this,
                options,
                context,
                listener
            )
        )
    }

    override fun getUiSettings(): UiSettings2 = uiSettings3
    override fun getMapType(): Int = googleMap.mapType
    override fun setMapType(provider: Int) {
        googleMap.mapType = provider
    }

    /**
     * Removes the overlay equal to the given handle from the map, from its adapter's list and from
     * overlays; a handle not in the list changes nothing.
     */
    override fun addListener(tileOverlay: ZoomListener) {
        for (tileOverlayAdapter in overlays) {
            if (tileOverlayAdapter != tileOverlay) continue
            tileOverlayAdapter.overlay?.remove()
            tileOverlayAdapter.adapter.overlays.remove(tileOverlayAdapter)
            overlays.remove(tileOverlayAdapter)
            // Returning right after the removal keeps the loop from going on over the list it has
            // just changed.
            return
        }
    }

    override fun addMarker(lyr: MultiRoleHandler): ZoomListener {

        val handler = googleMap
        // A null target throws UnsupportedOperationException; a non-null target of another type
        // fails the cast with ClassCastException.
        val heatmapParams = lyr.target as GradientSpec?
            ?: throw UnsupportedOperationException()

        // Weighted points in the map library's own form; it projects them to mercator itself.
        val points = heatmapParams.stops.mapTo(ArrayList<WeightedLatLng>()) {
            val stop = it as WeightedGeoPoint
            // toLatLng applies the China conversion, so the heat points line up with camera
            // targets set through setCenter.
            WeightedLatLng(stop.location.toLatLng(), stop.intensity)
        }
        // An empty stop list is rejected before the heatmap provider is built.
        if (points.isEmpty()) {
            throw IllegalArgumentException("No input points.")
        }
        val colorRamp = heatmapParams.ramp
        // Radius is 16 pixels, and the gradient is sampled into a color map of 1000 entries.
        val heatmapTileProvider = HeatmapTileProvider.Builder()
            .weightedData(points)
            .radius(16)
            .gradient(Gradient(colorRamp.colors, colorRamp.startPoints, 1000))
            .opacity(heatmapParams.opacity)
            .build()

        val tileOverlayOptions: TileOverlayOptions = TileOverlayOptions().tileProvider(heatmapTileProvider)
        val gTileOverlay = handler.addTileOverlay(tileOverlayOptions)

        // The returned adapter is the handle that is later passed to addListener to remove this
        // layer.
        val tileOverlayAdapter = TileOverlayAdapter(this, lyr, gTileOverlay)
        overlays += tileOverlayAdapter
        return tileOverlayAdapter
    }



    fun moveCamera2(cameraUpdate: CameraUpdate) {
        // In lite mode a MapEventListener is set as the map-loaded callback before each move.
        if (initialized) {
            googleMap.setOnMapLoadedCallback(MapEventListener(this))
        }
        googleMap.moveCamera(cameraUpdate)
    }
    fun animateCamera2(cameraUpdate: CameraUpdate, durationMillis: Int) {
        if (initialized) {
            // In lite mode the animation is posted 500 ms later on the main thread with the
            // default duration, and durationMillis is ignored.
            mainHandler.postDelayed({ googleMap.animateCamera(cameraUpdate) }, 500)
        } else
            if (durationMillis > 0) {
                googleMap.animateCamera(cameraUpdate, durationMillis, null)
            } else {
                googleMap.animateCamera(cameraUpdate)
            }
    }

    fun updateVisibleRegion() {

        val target = googleMap.cameraPosition.target
        center = target.toGeoPoint()
        zoom = googleMap.cameraPosition.zoom

        val latLngBounds = googleMap.projection.visibleRegion.latLngBounds
        val southwest = latLngBounds.southwest.toGeoPoint()
        // The northeast corner is built with the southwest's geodetic system, so both corners of
        // the bounds share one system.
        val northeast = GeoPoint(
            latLngBounds.northeast.latitude,
            latLngBounds.northeast.longitude,
            southwest.geodeticSystem
        )
        val builder = GeoBoundsBuilder()
        builder.extend(southwest)
        builder.extend(northeast)
        visibleBounds = builder.build() ?: GeoBounds.EMPTY

    }

    private val mainHandler = Handler(Looper.getMainLooper())
    fun runWhenLaidOut(f: () -> Unit) {
        // Runs the action now; if it throws, it is handed to a global layout listener instead.
        try {
            f()
        } catch (re: RuntimeException) {
            // If the view tree observer is no longer alive, the action is dropped.
            if (mapView.viewTreeObserver.isAlive) {
                mapView.viewTreeObserver
                    .addOnGlobalLayoutListener(RunOnceLayoutListener(f , this))
            }
        }
    }

}
