/*
 * Hosts a map inside a view, picks a map adapter for the requested provider and lets callers queue
 * work until the map is ready. The constructors set default options, take the shared builder and
 * call initView, which inflates the layout and installs a NullMapAdapter as a placeholder. initMap
 * then builds the real adapter and starts createMap. It wraps the caller's listener so that
 * actions queued through whenMapReady run first once the map is ready. Failures and unsupported
 * providers fall back to NullMapAdapter and still signal readiness.
 */
package com.garmin.android.library.mapsdkadapter

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.geo.ProviderAvailability as AppMapBuilder
import com.garmin.android.apps.dive.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapsInitializer
import config.MapConfig
import app.geo.BaseMapView2
import app.geo.BaseMapView as MapAdapter
import geo.MapBuilderApi
import app.geo.MapProvider
import app.geo.MapDelegate
import app.geo.MapViewListener
import app.geo.NullMapAdapter
import app.googlemap.GoogleMapAdapter
import app.map.adapter.DeferredMap

open class MapView : BaseMapView2 {

    /**
     * Filled by the first getMapProxy call and reused after that.
     */
    private var cachedMapProxy: DeferredMap? = null
    private val builder: AppMapBuilder
    /**
     * Actions waiting for a ready map; the ready listener built in initMap runs them in order and
     * then empties the list.
     */
    internal val pendingMapActions: ArrayList<(MapAdapter) -> Unit>

    constructor(context: Context) : super(context) {
        mapOptions = MapOptions()
        builder = MapConfig.mapBuilder
        pendingMapActions = ArrayList()
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mapOptions = MapOptions()
        builder = MapConfig.mapBuilder
        pendingMapActions = ArrayList()
        initView(context)
    }

    val mapBuilder: MapBuilderApi
        get() = builder

    /**
     * Subclasses that return true make initView skip the layout inflation and the lookups of the
     * container, unavailable text and progress views.
     */
    open val hasCustomView: Boolean
        get() = false

    /** Runs [action] now if the map is ready, otherwise once it becomes ready. */
    fun whenMapReady(action: (MapAdapter) -> Unit) {
        // An action queued here runs with whichever adapter is current when the ready callback
        // fires, not the one present now.
        if (isMapAdapterInitialized && mapAdapter.isMapReady) {
            action(mapAdapter)
        } else {
            pendingMapActions.add { action(it) }
        }
    }

    fun initView(context: Context) {
        if (!hasCustomView) {
            View.inflate(context, R.layout.view_map, this)
            mapAdapter = NullMapAdapter()
            mapContainer = findViewById<View>(R.id.map_container) as FrameLayout
            mapUnavailableText = findViewById(R.id.map_unavailable_text)
            mapLoadingProgress = findViewById(R.id.map_loading_progress)
        }
    }

    fun initMap(
        container: ViewGroup?,
        provider: MapProvider?,
        options: MapOptions?,
        listener: MapViewListener?
    ) {
        // A null container means the map is drawn inside this view; a null options argument keeps
        // the current mapOptions.
        mapContainer = container ?: this
        mapReadyListener = object : MapViewListener {
            override fun onMapReady(mapDelegate: MapDelegate) {
                pendingMapActions.forEach { it(mapAdapter) }
                pendingMapActions.clear()
                listener?.onMapReady(mapDelegate)
            }

            override fun onMapTypeChanged(mapProvider: MapProvider) {
                listener?.onMapTypeChanged(mapProvider)
            }
        }
        if (options != null) {
            mapOptions = options
        }
        val mapProvider = provider ?: builder.defaultProvider()
        val context = builder.context
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // A result of 0 means Play services are available. Any other code is only logged, for
        // example "unavailable (2)", and does not change which adapter is chosen.
        val serviceStatus = if (availability == 0) "available" else "unavailable ($availability)"

        // Pick the adapter for the provider and initialize its SDK only once.
        val adapter: MapAdapter = when (mapProvider) {
            MapProvider.GOOGLE -> {
                Log.d("MapBuilder", "createMapAdapter: GoogleMap (GoogleService: $serviceStatus)")
                val initialized = AppMapBuilder.initializedProviders
                // The SDK is initialized only when the shared map holds false for this provider. A
                // missing entry is not treated as false, so nothing is initialized in that case.
                // Setting true afterwards stops later initMap calls from initializing again.
                if (initialized[mapProvider] == false) {
                    when (mapProvider) {
                        MapProvider.GOOGLE -> MapsInitializer.initialize(
                            context.applicationContext,
                            MapsInitializer.Renderer.LATEST,
                            null
                        )
                        else -> {}
                    }
                    initialized[mapProvider] = true
                }
                GoogleMapAdapter(context)
            }
            else -> {
                Log.d("MapBuilder", "createMapAdapter: null (GoogleService: $serviceStatus)")
                NullMapAdapter()
            }
        }
        mapAdapter = adapter

        val adapterProvider = mapAdapter.mapProvider
        // A NULL provider, or any exception from createMap, falls back to NullMapAdapter and shows
        // the unavailable state. The ready listener still fires, so queued actions and the caller
        // are not left waiting.
        if (adapterProvider != MapProvider.NULL) {
            try {
                mapAdapter.createMap(mapContainer, mapOptions, mapReadyListener)
            } catch (e: Exception) {
                Log.e("MapView", "setupMap: " + e.message)
                mapAdapter = NullMapAdapter()
                updateMapVisibility()
                // The listener receives the NullMapAdapter that replaced the failed one.
                mapReadyListener?.onMapReady(mapAdapter)
            }
        } else {
            mapAdapter = NullMapAdapter()
            updateMapVisibility()
            mapReadyListener?.onMapReady(mapAdapter)
        }
    }

    override fun getMapProxy(): DeferredMap {
        // The proxy is built around the adapter current at the first call. That same proxy is
        // returned afterwards, even if initMap later replaces mapAdapter.
        return cachedMapProxy ?: DeferredMap(
            mapAdapter
        ).also {
            cachedMapProxy = it
        }
    }

    /**
     * Uses this view as the container, the builder's default provider and the existing options.
     */
    open fun setupMap(mapReadyListener: MapViewListener?) {
        initMap(null, null, null, mapReadyListener)
    }
}
