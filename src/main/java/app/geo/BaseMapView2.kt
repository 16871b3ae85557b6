/*
 * A map host view that forwards each lifecycle callback it receives to the adapter in mapAdapter
 * and switches its container, progress bar and unavailable text. Both mapAdapter and mapContainer
 * are lateinit, so each must be assigned before any lifecycle call or visibility update reaches
 * it.
 */
package app.geo

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.garmin.android.library.mapsdkadapter.MapOptions
import app.map.adapter.DeferredMap

abstract class BaseMapView2 : FrameLayout, MapLifecycleListener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; check
     * isMapAdapterInitialized first when the order is not certain.
     */
    lateinit var mapAdapter: BaseMapView

    /** Whether [mapAdapter] has been assigned yet. */
    val isMapAdapterInitialized: Boolean
        get() = this::mapAdapter.isInitialized

    open lateinit var mapContainer: ViewGroup
    abstract fun getMapProxy(): DeferredMap
    lateinit var mapOptions: MapOptions
    /**
     * The progress bar and unavailable text are optional; when either is null, updateMapVisibility
     * skips it through the safe calls.
     */
    var mapLoadingProgress: ProgressBar? = null
    var mapReadyListener: MapViewListener? = null
    var mapUnavailableText: TextView? = null

    @Suppress("unused")
    constructor(context: Context?) : super(context)

    @Suppress("unused")
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // shows the map container, hides the progress indicator and shows the unavailable text
    fun updateMapVisibility() {
        mapContainer.visibility = View.VISIBLE
        // hide progress indicator
        mapLoadingProgress?.visibility = View.GONE
        mapUnavailableText?.visibility = View.VISIBLE
    }

    open fun getMapProvider(): MapProvider {
        return mapAdapter.getMapProvider()
    }

    /**
     * Every lifecycle forwarder except onResume is final, so onResume is the only one a subclass
     * can override.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        mapAdapter.onCreate(savedInstanceState)
    }

    final override fun onSaveInstanceState(savedInstanceState: Bundle?) {
        mapAdapter.onSaveInstanceState(savedInstanceState)
    }

    override fun onResume() {
        mapAdapter.onResume()
    }

    final override fun onPause() {
        mapAdapter.onPause()
    }

    final override fun onDestroy() {
        mapAdapter.onDestroy()
    }

    final override fun onLowMemory() {
        mapAdapter.onLowMemory()
    }
}
