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
import mapview.LocatableMapView
import app.dive.lambdas.LocationButtonVisibilityJob
import app.dive.lambdas.MapButtonsUpdateJob
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.AppBroadcastReceiver
import mapview.MapWithButtonsContent
import app.dive.lambdas.TransmitterLayersClickListener
import util.getPxSize

/**
 * Contains a [LocatableMapView] and layers, location buttons, legends, etc
 */
@StabilityInferred(parameters = 0)
class MapWithButtonsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

  /**
   * Runs on the map-ready callback. The compass is moved out of the map's own hierarchy into this
   * layout so it can be constrained against the buttons.
   */
  companion object {
    /**
     * Moves the map's compass into this view once the map is ready and listens for map type changes.
     */
    private fun MapWithButtonsView.attachCompass() {
      (mMapView as BaseMapView).onMapReady()
      val filter = IntentFilter().apply {
        addAction("MapTypeChanged")
      }
      // Registered on every map-ready callback, for the "MapTypeChanged" action only.
      LocalBroadcastManager.getInstance(context).registerReceiver(mapTypeChangeReceiver, filter)
      // Align the compass to the locator button, or the layers button, if locator button is hidden.
      val buttonAboveCompass = if (mLocationButton.visibility == View.VISIBLE) {
        // The anchor button is chosen once, when the map becomes ready. A later visibility change
        // does not move the compass.
        mLocationButton
      } else {
        mLayersButton
      }
      val toolbar = binding.mapConstraintLayout
      val mapView = mMapView as LocatableMapView
      // Found by tag. If no view carries it, the compass is left where the map placed it.
      val compass = mapView.findViewWithTag<View>("GoogleMapCompass")
      if (compass != null) {
        (compass.parent as ViewGroup).removeView(compass)
        toolbar.addView(compass)
        ConstraintSet().apply {
          // Cloning keeps the current constraints of the other children. applyTo then changes only
          // the compass.
          clone(toolbar)
          connect(
            compass.id,
            ConstraintSet.END,
            buttonAboveCompass.id,
            ConstraintSet.END
          )
          // Tying both start and end to the button centres the compass horizontally under it.
          connect(
            compass.id,
            ConstraintSet.START,
            buttonAboveCompass.id,
            ConstraintSet.START
          )
          // 12 is passed through getPxSize with the map's context, so the gap follows screen
          // density.
          connect(
            compass.id,
            ConstraintSet.TOP,
            buttonAboveCompass.id,
            ConstraintSet.BOTTOM,
            getPxSize(12, mapView.context)
          )
          applyTo(toolbar)
        }
      }
    }
  }

  var tankSensors: List<TankSensorLite>? = null

  var hasMapInitialized: Boolean = false

  lateinit var mMapView: MapDisplay
  var tankIndexSelected: ((Int) -> Unit)? = null
  var selectedTankIndex: Int? = null

  private val mapTypeChangeReceiver = AppBroadcastReceiver(this, 0)
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

  private val mFragmentViewHolderId: Int by lazy { R.id.map_fragment_container }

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

    // Reads map straight after commit(). Throws if the fragment reports no map. Until this runs,
    // the lateinit mMapView makes setHeatmapData throw.
    mMapView = mapFragment.map
      ?: throw IllegalStateException("Map fragment does not have a view attached")

    (mMapView as BaseMapView).setOnMapReadyListener {
      hasMapInitialized = true
      attachCompass()
    }

    mLayersButton.setOnClickListener(TransmitterLayersClickListener(startTapInActivity, this, fragmentManager))
    coroutineScope.launch(block = MapButtonsUpdateJob(this, null))
    mLocationButton.setOnClickListener(DispatchingClickListener(this, 4))
    binding.mapHeatmapLegend.setContent {
      MapWithButtonsContent(this)
    }
  }

  fun setHeatmapData(tankSensors: List<TankSensorLite>?) {
    // Hidden for null or empty. The map still receives the list, null included.
    binding.mapHeatmapLegend.setVisible(!tankSensors.isNullOrEmpty())
    (mMapView as LocatableMapView).setHeatmap(tankSensors)
  }

  fun setLocationButtonVisible(isVisible: Boolean) {
    coroutineScope.launch(block = LocationButtonVisibilityJob(this, isVisible, null))
  }
}
