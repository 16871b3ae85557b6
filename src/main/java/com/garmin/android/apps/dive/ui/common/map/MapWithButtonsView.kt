/*
 * Hosts a map fragment inside an inflated layout and wires the layers button, location button,
 * heatmap legend and the map's compass around it. showMapFragment must run first: it places the
 * fragment, sets the lateinit mMapView and installs a ready listener. That listener sets
 * hasMapInitialized, moves the compass under a button and calls the callback given to
 * setOnMapReadyCallback. The "MapTypeChanged" receiver is registered from that listener and again
 * on each window attach once the map has initialized, and it is dropped on detach. Button
 * visibility changes run as jobs on a main-dispatcher coroutine scope.
 */
package com.garmin.android.apps.dive.ui.common.map

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.ViewMapWithButtonsBinding
import views.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.clicks.DispatchingClickListener
import app.dive.lambdas.BaseMapView
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.LocationButtonVisibilityJob
import app.dive.lambdas.MapButtonsUpdateJob
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.AppBroadcastReceiver
import app.dive.lambdas.MapWithButtonsContentLambda
import app.dive.lambdas.TransmitterLayersClickListener
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel

/**
 * Contains a [BaseMapView] and layers, location buttons, legends, etc
 */
@StabilityInferred(parameters = 0)
class MapWithButtonsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

  companion object {
    /**
     * Moves the map's compass into this view once the map is ready and listens for map type changes.
     */
    private fun MapWithButtonsView.attachCompass() {
      // Registered on every map-ready callback, for the "MapTypeChanged" action only; an earlier
      // registration is dropped first, so the receiver is held once.
      registerMapTypeReceiver()
      // Align the compass to the locator button, or the layers button, if locator button is hidden.
      val buttonAboveCompass = if (mLocationButton.visibility == View.VISIBLE) {
        mLocationButton
      } else {
        mLayersButton
      }
      val toolbar = binding.mapConstraintLayout
      val mapView = mMapView as BaseMapView
      // The compass is looked up by tag anywhere under the map view; if none is found nothing
      // moves, but the receiver has already been registered.
      val compass = mapView.findViewWithTag<View>("GoogleMapCompass")
      if (compass != null) {
        (compass.parent as ViewGroup).removeView(compass)
        toolbar.addView(compass)
        ConstraintSet().apply {
          // Cloning copies the layout's current constraints, so applyTo keeps the other children
          // in place instead of resetting them.
          clone(toolbar)
          connect(
            compass.id,
            ConstraintSet.END,
            buttonAboveCompass.id,
            ConstraintSet.END
          )
          // With both START and END tied to the button's matching edges, the compass is centered
          // horizontally under that button.
          connect(
            compass.id,
            ConstraintSet.START,
            buttonAboveCompass.id,
            ConstraintSet.START
          )
          // 12 dp is converted with the map's context, so the gap follows screen density.
          connect(
            compass.id,
            ConstraintSet.TOP,
            buttonAboveCompass.id,
            ConstraintSet.BOTTOM,
            UnitConversions.dpToPx(12, mapView.context)
          )
          applyTo(toolbar)
        }
      }
    }
  }

  var tankSensors: List<TankSensorLite>? = null

  /**
   * Set to true only by the map-ready listener and never reset here; onAttachedToWindow uses it to
   * decide whether to re-register the receiver.
   */
  var hasMapInitialized: Boolean = false

  /**
   * Assigned only in showMapFragment; setHeatmapData or the ready listener reading it earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var mMapView: MapDisplay
  var tankIndexSelected: ((Int) -> Unit)? = null
  var selectedTankIndex: Int? = null

  private val mapTypeChangeReceiver = AppBroadcastReceiver(this, 0)
  /**
   * Jobs launched here, including the button visibility jobs, run on the main dispatcher.
   */
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

  private val mFragmentViewHolderId: Int by lazy { R.id.map_fragment_container }

  /**
   * Inflated with attachToRoot true, so the layout's views become children of this view during
   * construction.
   */
  val binding: ViewMapWithButtonsBinding =
    ViewMapWithButtonsBinding.inflate(LayoutInflater.from(context), this, true)

  private val mLayersButton: FloatingActionButton
    get() = binding.mapLayersButton
  private val mLocationButton: FloatingActionButton
    get() = binding.mapLocationButton


  fun showMapFragment(fragmentManager: FragmentManager, mapFragment: MapHostFragment, startTapInActivity: Boolean) {
      fragmentManager
        .beginTransaction()
        .replace(mFragmentViewHolderId, mapFragment)
        .commit()

    // commit only schedules the transaction, and the map is read right after it; a fragment whose
    // map is null at this point makes the call throw.
    mMapView = mapFragment.map
      ?: throw IllegalStateException("Map fragment does not have a view attached")

    (mMapView as BaseMapView).onMapReadyListener = {
      hasMapInitialized = true
      attachCompass()
      mapReadyCallback?.invoke(mMapView as GoogleMapAdapter)
    }

    mLayersButton.setOnClickListener(TransmitterLayersClickListener(startTapInActivity, this, fragmentManager))
    // Each call to showMapFragment launches another such job and sets the click listeners again.
    coroutineScope.launch(block = LocationButtonVisibilityJob(this))
    mLocationButton.setOnClickListener(DispatchingClickListener(this, 4))
    binding.mapHeatmapLegend.setContent {
      MapWithButtonsContentLambda(this, 1)()
    }
  }

  private var mapReadyCallback: ((GoogleMapAdapter) -> Unit)? = null

  /** [callback] gets the map that showMapFragment hosts, each time that map is ready. */
  fun setOnMapReadyCallback(callback: (GoogleMapAdapter) -> Unit) {
    mapReadyCallback = callback
  }

  fun setHeatmapData(clusters: List<HeatmapClusterAPIModel>?) {
    // Hidden for null or empty. The map still receives the list; null reaches it as empty.
    binding.mapHeatmapLegend.setVisible(!clusters.isNullOrEmpty())
    (mMapView as BaseMapView).setHeatmap(clusters ?: emptyList<HeatmapClusterAPIModel>())
  }

  fun setLocationButtonVisible(isVisible: Boolean) {
    // Launching on Dispatchers.Main dispatches the job, so the change is not applied by the time
    // this returns.
    coroutineScope.launch(block = MapButtonsUpdateJob(this, isVisible))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Before the map has initialized, the ready listener does the registration instead.
    if (hasMapInitialized) registerMapTypeReceiver()
  }

  /**
   * Called both from the map-ready path and from onAttachedToWindow.
   */
  private fun registerMapTypeReceiver() {
    val manager = LocalBroadcastManager.getInstance(context)
    manager.unregisterReceiver(mapTypeChangeReceiver)
    manager.registerReceiver(mapTypeChangeReceiver, IntentFilter("MapTypeChanged"))
  }

  override fun onDetachedFromWindow() {
    // Unregisters before super so no broadcast arrives while the view is detaching.
    LocalBroadcastManager.getInstance(context).unregisterReceiver(mapTypeChangeReceiver)
    super.onDetachedFromWindow()
  }
}
