/*
 * Provides an abstract map view that routes camera requests through a single coroutine job and
 * exposes map state to observers. setCamera cancels the previous job and launches a new one in
 * mLifecycleScope, where CameraMoveRunner waits for the map to be ready before running the move;
 * detaching from the window cancels those jobs. mapBounds and mapType read from mapAdapter only
 * once it is assigned and ready, and otherwise return null or the default type.
 * restoreSavedMapType reapplies the map type stored in preferences and sets the heatmap from it,
 * while LiveData fields publish marker visibility, readiness and selection.
 */
package app.dive.lambdas

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.background.CountryDetector
import app.clicks.DispatchingClickListener
import app.diagnostic.support.ScreenCallback
import util.shouldShowMiniDiveMapMarkers
import app.dive.util.toMapBounds
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.LocationUtil
import app.geo.MapMarker
import app.geo.MapProvider
import app.geo.MapViewListener
import app.googlemap.toLatLngBounds
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.map.MapType
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.library.mapsdkadapter.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Subclasses supply the camera listeners, marker specs, bottom padding, heatmap and my-location
 * controls; restoreSavedMapType also requires the instance to be a GoogleMapAdapter.
 */
abstract class BaseMapView(
    context: Context,
    open var options: MapOptions
) : MapView(context), MapDisplay, MapViewListener {

    companion object {
        const val DEFAULT_FLAGS = 0

        // False when the options disable it, otherwise whether a location could be fetched.
        @JvmStatic
        suspend fun awaitOptionsEnabled(map: BaseMapView): Boolean {
            return if (!map.options.gesturesEnabled) {
                false
            } else {
                val location = LocationUtil.fetchLocation()
                location != null
            }
        }
    }

    @JvmField
    var hasReceivedMarkers: Boolean = false

    abstract fun getCameraMoveStartedListener(): ((Boolean) -> Unit)?
    abstract fun setCameraMoveStartedListener(listener: ((Boolean) -> Unit)?)
    abstract fun getCameraMoveStoppedListener(): ((Boolean) -> Unit)?
    abstract fun setCameraMoveStoppedListener(listener: ((Boolean) -> Unit)?)
    open var onMapReadyListener: Function0<Unit>? = null
    open var clickListener: Function1<Any?, Unit>? = null
    @JvmField
    var isUpdating: Boolean = false
    /**
     * Holds the latest camera request so that setCamera can cancel it before starting another.
     */
    private var cameraJob: Job? = null
    @JvmField
    val animated: Boolean = true

    abstract var userDidSelectMarker: ((MarkerSpec) -> Unit)?
    abstract var userWillTriggerCameraMoveListener: (() -> Unit)?

    val mIsReady: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    open val mapBounds: MapBounds?
        get() {
            // Null is returned until the map adapter is assigned and its map is ready.
            if (isMapAdapterInitialized && mapAdapter.isMapReady) {
                val googleBounds = mapAdapter.getVisibleRegion()
                return MapBounds.toMapBounds(googleBounds.toLatLngBounds())
            }
            return null
        }

    open val mapType: MapType
        get() {
            if (isMapAdapterInitialized && mapAdapter.isMapReady) {
                // Adapter codes 2 and 3 map to satellite and terrain; any other code, for example
                // 1, falls back to the default type.
                return when (mapAdapter.getMapType()) {
                    2 -> MapType.MapTypeSatellite
                    3 -> MapType.MapTypeTerrain
                    else -> MapType.MapTypeDefault
                }
            } else {
                return MapType.MapTypeDefault
            }
        }

    /**
     * Seeded once at construction from shouldShowMiniDiveMapMarkers; showMarkers exposes it
     * read-only.
     */
    val showMarkersData: MutableLiveData<Boolean> = run {
        val data = MutableLiveData<Boolean>()
        val defaultValue = shouldShowMiniDiveMapMarkers()
        data.setValue(defaultValue)
        data
    }

    /**
     * Because of the SupervisorJob, one failed camera job does not cancel the scope or its other
     * children.
     */
    val mLifecycleScope: CoroutineScope = CoroutineScopeFactory.create(SupervisorJob())

    open val showMarkers: LiveData<Boolean>
        get() {
            return showMarkersData
        }

    val mSelectedData: MutableLiveData<Any?> = MutableLiveData()

    override val selectedData: LiveData<Any?>
        get() {
            return mSelectedData
        }

    var mSelectedMarker: MapMarker?
        get() = null
        set(value) {}

    abstract override var markerSpecs: List<MarkerSpec>

    /**
     * Defaults to a padding of 50 with animation; the request replaces any pending camera move.
     */
    fun moveCameraToBounds(bounds: MapBounds, padding: Float = 50.0f, animate: Boolean = true) {
        setCamera { delegate -> FitBoundsCoroutine(this, padding, animate, bounds, null).invoke(delegate, null) }
    }

    /**
     * Defaults to zoom 12 with animation and, like moveCameraToBounds, goes through setCamera.
     */
    fun setCameraToLocation(location: Location, animate: Boolean = true, zoom: Float = 12.0f) {
        setCamera { delegate -> MoveCameraCoroutine(animate, location, zoom, null).invoke(delegate, null) }
    }

    /** True once the map adapter is set and its map is ready, the check whenMapReady makes. */
    fun isMapInitialized(): Boolean = isMapAdapterInitialized && mapAdapter.isMapReady

    /** Applies the saved map type again; the "MapTypeChanged" broadcast lands here. */
    fun refresh() = restoreSavedMapType()

    fun restoreSavedMapType() {
        val savedType = PreferencesUtil.getIntPreference("SavedMapTypeKey", true)

        if (savedType != null) {
            // The saved int is used as a MapType ordinal, so a value outside the range of
            // MapType.values() throws.
            val mapType = MapType.values()[savedType.toInt()]
            // The cast throws a ClassCastException unless this view is a GoogleMapAdapter.
            val adapter = this as GoogleMapAdapter
            val specs = adapter.markerSpecs
            // The specs are cleared before the type change is queued, and the same list is
            // assigned back afterward.
            adapter.markerSpecs = emptyList()
            adapter.whenMapReady { ScreenCallback(mapType, 3).invoke(it) }
            adapter.markerSpecs = specs
            // Among saved types, only OSM can show the heatmap, and only when CountryDetector
            // reports the region as outside the allowed one; every other type hides it.
            if (mapType == MapType.MapTypeOSM) {
                adapter.setHeatmapVisible(CountryDetector.isOutsideAllowedRegion(RegionFilter()))
            } else {
                adapter.setHeatmapVisible(false)
            }
        } else {
            // With no saved type, the heatmap follows the region check alone.
            val overlay = CountryDetector.isOutsideAllowedRegion(RegionFilter())
            (this as GoogleMapAdapter).setHeatmapVisible(overlay)
        }
    }

    override fun getView(): View {
        return this
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setBackgroundColor(ContextCompat.getColor(context, R.color.aqua600))

        // A new pre-draw listener is added each time the view is attached.
        val next = getViewTreeObserver()
        val value = ViewPreDrawListener(this, 0)
        next.addOnPreDrawListener(value)
    }

    final override fun onDetachedFromWindow() {
        // Pending camera jobs are cancelled; the scope stays active, so camera jobs launched
        // after attaching again still run.
        mLifecycleScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    final override fun onMapTypeChanged(provider: MapProvider) {
        // Visibility is updated before a new DispatchingClickListener for the provider is set.
        updateMapVisibility()
        setOnClickListener(DispatchingClickListener(provider, 3))
    }

    abstract override fun setBottomPadding(flags: Int)

    fun setCamera(block: suspend (Any?) -> Unit) {
        // Cancelling first means only the newest request reaches the camera; an older one that is
        // still waiting for the map to be ready is dropped.
        cameraJob?.cancel(null)
        cameraJob = mLifecycleScope.launch {
            // CameraMoveRunner suspends until the map is ready, then runs block with the ready
            // result.
            CameraMoveRunner(block, this@BaseMapView).run()
        }
    }

    abstract fun setHeatmap(dives: List<*>)

    abstract fun setMyLocationEnabled(enabled: Boolean)
}
