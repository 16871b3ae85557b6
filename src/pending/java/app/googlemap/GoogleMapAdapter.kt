package app.googlemap

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import app.bounds.AnimateToBoundsAction
import app.camera.ZoomToBoundsAction
import app.geo.BaseMapView
import app.geo.ColorRamp
import app.geo.GeoBoundsBuilder
import app.geo.GradientSpec
import app.geo.MapProvider
import app.geo.MapViewListener
import app.geo.UiSettings2
import app.geo.ZoomListener
import app.handler.MultiRoleHandler
import app.onboarding3.Utils2
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.garmin.android.library.mapsdkadapter.MapOptions
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin

/**
 * Wraps a Google MapView behind BaseMapView. createMap must run before any other member, because
 * mapView and googleMap are lateinit and throw until they are assigned.
 */
class GoogleMapAdapter(context: Context) : BaseMapView() {

    lateinit var googleMap: GoogleMap
    lateinit var mapView: MapView
    internal val overlayCache = HashMap<Any, Any>()
    internal val pointCache = HashMap<Any, Any>()
    internal val uiSettings3 = MapUiSettingsController().apply {
        isIndoorLevelPickerEnabled = true
        isMapToolbarEnabled = true
        isMyLocationButtonEnabled = true
        isRotateGesturesEnabled = true
        isScrollDuringRotateOrZoomEnabled = true
        isScrollGesturesEnabled = true
        isTiltGesturesEnabled = true
        isZoomGesturesEnabled = true
    }
    val overlays = ArrayList<TileOverlayAdapter>()
    override fun clear() {
        googleMap.animateCamera(CameraUpdateFactory.zoomOut())

    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // A null bundle is skipped instead of being forwarded to the MapView.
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
     * center, zoom and visibleRegion are only refreshed by updateVisibleRegion and can lag behind
     * the live camera.
     */
    var center: GeoPoint = GeoPoint.ZERO
    var zoom = 16f

    /** The dive map view set up on this map; MapEventListener reports camera moves to it. */
    var lambdaAdapter: app.dive.lambdas.GoogleMapAdapter? = null

    /** Told by CameraIdleHandler when the camera has come to rest. */
    var cameraIdleCallback: app.dive.lambdas.CameraIdleCallback? = null

    /** The dive map view that MapEventListener hands map clicks to; null ignores them. */
    var clickCache: app.dive.lambdas.GoogleMapAdapter? = null
    override var visibleRegion: GeoBounds = GeoBounds.EMPTY
        private set
    override val mapProvider: MapProvider = MapProvider.GOOGLE
    /**
     * Always true, so setCenter converts WGS84 points that fall in China before moving.
     */
    internal val convertCoordinates = true
    /**
     * Converts 40dp to pixels, for example 105 px at density 2.625.
     */
    private val paddingPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics)
            .toInt()

    override fun setCenter(center: GeoPoint, zoom: Float) {
        val latLng = center.toLatLngOptional(convertCoordinates)
        // A zoom of zero or less moves the camera but keeps the current zoom.
        if (zoom > 0) {
            moveCamera2(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        } else {
            moveCamera2(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    override fun zoomToBounds(bounds: GeoBounds, paddingPx: Int, durationMillis: Int) {
        // Bounds that collapse to one point cannot be framed. This zooms to at least 16 and keeps
        // a deeper current zoom.
        if (bounds.southwest.isCloseTo(bounds.northeast)) {
            animateTo(bounds.center, max(googleMap.cameraPosition.zoom, 16f), durationMillis)
            return
        }
        runWhenLaidOut(
            ZoomToBoundsAction(
                bounds,
                paddingPx,
                durationMillis,
                this
            )
        )
    }

    override fun animateToBounds(bounds: GeoBounds, durationMillis: Int) {
        runWhenLaidOut(
            AnimateToBoundsAction(
                bounds,
                durationMillis,
                this
            )
        )

    }

    override fun createMap(mapView: ViewGroup, options: MapOptions?, listener: MapViewListener?) {

        Log.d("GoogleMapAdapter", "setupMap: GoogleMap")
        val context = mapView.context
        val cameraPosition = options?.cameraTarget?.let { target ->
            val builder = CameraPosition.Builder()
                .target(target.toLatLng())
            // The target is applied on its own when the zoom is not positive, so the map's default
            // zoom is used.
            if (options.cameraZoom > 0) {
                builder.zoom(options.cameraZoom)
            }
            return@let builder.build()
        }
        val googleMapOptions = options?.run {
            GoogleMapOptions()
                .mapType(mapType)
                .liteMode(liteMode)
                .camera(cameraPosition)
                .let { gmo ->
                    gmo.compassEnabled?.let { gmo.compassEnabled(it) }
                    gmo.scrollGesturesEnabled?.let { gmo.scrollGesturesEnabled(it) }
                    gmo.rotateGesturesEnabled?.let { gmo.rotateGesturesEnabled(it) }
                    gmo.zoomControlsEnabled?.let { gmo.zoomControlsEnabled(it) }
                    gmo.zoomGesturesEnabled?.let { gmo.zoomGesturesEnabled(it) }
                    gmo.tiltGesturesEnabled?.let { gmo.tiltGesturesEnabled(it) }
                    gmo.mapToolbarEnabled?.let { gmo.mapToolbarEnabled(it) }
                    return@let gmo
                }
        }
        this.mapView = MapView(context, googleMapOptions).also { mapView.addView(it) }
        // In lite mode the camera helpers below switch to a map-loaded callback or a delayed
        // animation.
        initialized = options?.liteMode ?: false
        this.mapView.getMapAsync(
            MapReadyHandler(
                this,
                options,
                context,
                listener
            )
        )
    }

    override val uiSettings: UiSettings2
        get() = uiSettings3
    override var mapType: Int
        get() = googleMap.mapType
        set(value) {
            googleMap.mapType = value
        }

    override fun addListener(tileOverlay: ZoomListener) {
        for (tileOverlayAdapter in overlays) {
            // Only the first matching overlay is removed. The method returns right away, so the
            // loop never continues over the changed list. If nothing matches, nothing happens.
            if (tileOverlayAdapter != tileOverlay) continue
            tileOverlayAdapter.overlay?.remove()
            tileOverlayAdapter.adapter.overlays.remove(tileOverlayAdapter)
            overlays.remove(tileOverlayAdapter)
            return
        }
    }

    override fun addMarker(lyr: MultiRoleHandler): ZoomListener {

        val handler = googleMap
        // A null target throws UnsupportedOperationException. A target of another type fails the
        // cast first.
        val heatmapParams = lyr.target as GradientSpec?
            ?: throw UnsupportedOperationException()

        // Convert the weighted points to mercator points in a world of width 1.
        val points = heatmapParams.stops.mapTo(ArrayList<sd.c_2>()) {
            val latLng = it.location.toLatLng()
            val weight = it.intensity
            val weightedPoint = sd.c_2()
            // Web-mercator x and y in a world of width 1. Longitude 0 gives x 0.5 and longitude
            // 180 gives 1.0. Latitude 0 gives y 0.5, and y shrinks toward 0 going north.
            val x = latLng.longitude / 360.0 + 0.5
            val siny = sin(Math.toRadians(latLng.latitude))
            val y = ln((siny + 1.0) / (1.0 - siny)) * 0.5 / -(2 * Math.PI) + 0.5
            weightedPoint.a = td.a_2(x, y)
            // Negative weights become 1.0.
            weightedPoint.b = if (weight >= 0.0) weight else 1.0
            weightedPoint
        }
        if (points.isEmpty()) {
            throw IllegalArgumentException("No input points.")
        }
        val colorRamp = ColorRamp(heatmapParams.ramp.colors, heatmapParams.ramp.startPoints, 1)
        val opacity2 = heatmapParams.opacity

        if (opacity2 < 0 || opacity2 > 1) {
            throw IllegalArgumentException("Opacity must be in range [0, 1]")
        }
        val heatmapTileProvider = sd.b()
        heatmapTileProvider.b = points
        heatmapTileProvider.d = colorRamp
        heatmapTileProvider.g = opacity2
        // Zero here makes the max intensity be computed per zoom further down.
        heatmapTileProvider.i = 0.0

        // Create the gaussian kernel.
        val sigma = 16 / 3.0
        val kernel = DoubleArray(33)
        for (i in -16..16) {
            kernel[i + 16] = exp(-i * i / (2.0 * sigma * sigma))
        }
        heatmapTileProvider.f = kernel

        // Generate the color map.
        val colors: IntArray = colorRamp.colors
        val startPoints: FloatArray = colorRamp.startPoints

        val colorMapSubdiv9 = 1000
        val startColorMap = HashMap<Int, sd.a_2>()
        // Extend start colour from transparent.
        if (startPoints[0] != 0.0f) {
            val startColor0Transparent = Color.argb(0, Color.red(colors[0]), Color.green(colors[0]), Color.blue(colors[0]))
            startColorMap[0] = sd.a_2(startColor0Transparent, colors[0], colorMapSubdiv9 * startPoints[0])
        }
        // Interpolate the rest of the colors.
        for (i in 1 until colors.size) {
            // Each segment is keyed by its first index and spans its gap times 1000. For example,
            // start points 0.2 and 1.0 give key 200 with length 800.
            startColorMap[(startPoints[i - 1] * colorMapSubdiv9).toInt()] =
                sd.a_2(colors[i - 1], colors[i], colorMapSubdiv9 * (startPoints[i] - startPoints[i - 1]))
        }
        // Extend end colour to fill the remaining colour map if it's not in the 1.0 position.
        if (startPoints[startPoints.size - 1] != 1.0f) {
            val last = startPoints.size - 1
            startColorMap[(startPoints[last] * colorMapSubdiv9).toInt()] =
                sd.a_2(
                    colors[last],
                    colors[last],
                    (1.0f - startPoints[last]) * colorMapSubdiv9
                )
        }
        // Interpolate colors and write into color map.
        val colorMap = IntArray(colorMapSubdiv9)
        // The !! below needs some segment to start at index 0.
        var pendingColor = startColorMap[0]
        var colorStart = 0
        for (i in 0 until colorMapSubdiv9) {
            if (startColorMap.containsKey(i)) {
                pendingColor = startColorMap[i]
                colorStart = i
            }
            // The position inside the current segment. For example, index 600 in a segment that
            // starts at 200 with length 800 gives 0.5.
            val ratio = (i - colorStart) / pendingColor!!.c
            val endColor = pendingColor.b
            val startColor = pendingColor.a
            val a = ((Color.alpha(endColor) - Color.alpha(startColor)) * ratio + Color.alpha(startColor)).toInt()
            val hsv1 = FloatArray(3)
            Color.RGBToHSV(Color.red(startColor), Color.green(startColor), Color.blue(startColor), hsv1)
            val hsv2 = FloatArray(3)
            Color.RGBToHSV(Color.red(endColor), Color.green(endColor), Color.blue(endColor), hsv2)
            // Hues are blended along the shorter arc. For 350 and 10, the 10 becomes 370, so the
            // midpoint is 360 rather than 180.
            if (hsv1[0] - hsv2[0] > 180) {
                hsv2[0] += 360f
            } else if (hsv2[0] - hsv1[0] > 180) {
                hsv1[0] += 360f
            }
            val hsv = FloatArray(3)
            for (j in 0..2) {
                hsv[j] = Utils2.scaleOffsetFloat(hsv2[j], hsv1[j], ratio, hsv1[j])
            }
            colorMap[i] = Color.HSVToColor(a, hsv)
        }

        // Apply opacity to every color.
        if (opacity2 != 1.0) {
            for (i in 0 until colorMapSubdiv9) {
                val color = colorMap[i]
                val a = (Color.alpha(color) * opacity2).toInt()
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                colorMap[i] = Color.argb(a, r, g, b)
            }
        }
        heatmapTileProvider.e = colorMap

        if (points.isEmpty()) {
            throw IllegalArgumentException("No input points.")
        }

        // Compute the point bounds.
        val iterator = points.iterator()
        // The first point seeds both minimum and maximum, which is why the list must not be empty.
        val first = iterator.next().a
        var xMin = first.a
        var yMin = first.b
        var xMax = xMin
        var yMax = yMin
        while (iterator.hasNext()) {
            val point = iterator.next().a
            val x = point.a
            if (x < xMin) {
                xMin = x
            }
            if (x > xMax) {
                xMax = x
            }
            val y = point.b
            if (y < yMin) {
                yMin = y
            }
            if (y > yMax) {
                yMax = y
            }
        }
        val bounds = rd.a_2(xMin, xMax, yMin, yMax)
        heatmapTileProvider.c = bounds

        // Translate the point set into quadrant trees for faster search.
        val pointIndex = ud.b(bounds, 0)
        heatmapTileProvider.a = pointIndex
        for (wp in points) {
            val point = wp.point
            if (pointIndex.a.a(point.a, point.b)) {
                pointIndex.a(point.a, point.b, wp)
            }
        }

        val maxIntensityByZoom = DoubleArray(22)
        val fallbackIntensity = heatmapTileProvider.i
        // Figure out the max intensity.
        if (fallbackIntensity == 0.0) {
            for (zoom in 5 until 11) {
                // Zoom 5 gives 5120 and zoom 10 gives 163840.
                val screenDim = (2.0.pow(zoom - 3) * 1280.0).toInt()
                val minX = bounds.a
                var boundsDim = bounds.c - minX
                val minY = bounds.b
                val yDim = bounds.d - minY
                // Uses the larger extent so both axes share one scale.
                if (!(boundsDim > yDim)) {
                    boundsDim = yDim
                }
                // Scale from world coordinates to bucket indices.
                val scale = (screenDim / 32 + 0.5).toInt() / boundsDim
                val buckets = LongSparseArray<LongSparseArray<Double>>()
                var maxIntensity = 0.0
                for (wp in points) {
                    // Quantize the point into non-averaged pixel buckets.
                    val quantizedX = ((wp.a.a - minX) * scale).toInt()
                    val quantizedY = ((wp.a.b - minY) * scale).toInt()
                    var column = buckets.get(quantizedX.toLong())
                    if (column == null) {
                        column = LongSparseArray()
                        buckets.put(quantizedX.toLong(), column)
                    }
                    // Sums the weights per bucket. The max is the heaviest bucket at this zoom.
                    val value = (column.get(quantizedY.toLong()) ?: 0.0) + wp.b
                    column.put(quantizedY.toLong(), value)
                    if (value > maxIntensity) {
                        maxIntensity = value
                    }
                }

                maxIntensityByZoom[zoom] = maxIntensity
                if (zoom == 5) {
                    // Zoom levels below 5 use the zoom 5 max intensity.
                    for (i in 0 until zoom) {
                        maxIntensityByZoom[i] = maxIntensityByZoom[zoom]
                    }
                }
            }

            // Zooms 11 to 21 reuse the zoom 10 maximum.
            for (i in 11 until 22) {
                maxIntensityByZoom[i] = maxIntensityByZoom[10]
            }
        } else {
            for (i in 0 until 22) {
                maxIntensityByZoom[i] = fallbackIntensity
            }
        }
        heatmapTileProvider.h = maxIntensityByZoom

        val tileOverlayOptions: TileOverlayOptions = TileOverlayOptions().tileProvider(heatmapTileProvider)
        val gTileOverlay = handler.addTileOverlay(tileOverlayOptions)

        // Tracked in overlays so addListener can find and remove it.
        val tileOverlayAdapter = TileOverlayAdapter(this, lyr, gTileOverlay)
        overlays += tileOverlayAdapter
        return tileOverlayAdapter
    }



    fun moveCamera2(cameraUpdate: CameraUpdate) {
        if (initialized) {
            // In lite mode a load callback is registered before every move.
            googleMap.setOnMapLoadedCallback(MapEventListener(this))
        }
        googleMap.moveCamera(cameraUpdate)
    }
    fun animateCamera2(cameraUpdate: CameraUpdate, durationMillis: Int) {
        if (initialized) {
            // In lite mode the animation starts after 500 ms and ignores durationMillis.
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
        // The northeast corner takes the southwest's geodetic system, so both corners are in the
        // same system.
        val northeast = GeoPoint(
            latLngBounds.northeast.latitude,
            latLngBounds.northeast.longitude,
            southwest.geodeticSystem
        )
        val builder = GeoBoundsBuilder()
        builder.include(southwest)
        builder.include(northeast)
        // A null build result is stored as EMPTY.
        visibleRegion = builder.build() ?: GeoBounds.EMPTY

    }

    private val mainHandler = Handler(Looper.getMainLooper())
    fun runWhenLaidOut(f: () -> Unit) {
        // Runs the action now; if it throws, it is handed to a global layout listener instead.
        try {
            f()
        } catch (re: RuntimeException) {
            // When the view tree is no longer alive, the failed action is dropped.
            if (mapView.viewTreeObserver.isAlive) {
                mapView.viewTreeObserver
                    .addOnGlobalLayoutListener(RunOnceLayoutListener(f , this))
            }
        }
    }

}
