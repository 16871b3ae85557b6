/*
 * Shows a dive's entry and exit points as map markers and, when a heatmap is passed in, lets the
 * user switch between the overall heatmap and one tank sensor's heatmap. onCreate reads the intent
 * extras, builds the markers, hosts the map adapter in a fragment and wires the tank selector to
 * the view model, whose state the screen then collects. The selected tank index is saved with the
 * instance state and restored on re-creation.
 */
package com.garmin.android.apps.dive.ui.logs.details

import coordinates.CoordinatesMapper
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location
import mapfactory.MapViewFactory
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import app.dive.lambdas.MarkerSpec
import app.support2.TaggedHolder
import kotlinx.coroutines.launch

class FenveTixMapActivity : BaseActivity(), MapHolder {

    private lateinit var mMapFragment: MapHostFragment
    private lateinit var mMapView: GoogleMapAdapter

    private var entryLocation: Coordinates? = null
    private var exitLocation: Coordinates? = null
    private val viewModel by viewModels<FenveTixMapActivityViewModel>()

    private lateinit var mBinding: TaggedHolder

    /**
     * Casts the binding's secondary view, so it is only usable after onCreate has assigned
     * mBinding.
     */
    internal val diveMap: MapWithButtonsView get() = mBinding.secondary as MapWithButtonsView
    private var tankSensorIndex: Int? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while no tank has been chosen, so a re-created screen then gets null
        // from the restore step.
        tankSensorIndex?.let { outState.putInt("mTankSensorIndexKey", it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the inflated layout and its map view
        val view = setContentLayout(R.layout.activity_dive_log_map)
        // If the layout lacks dive_map, this throws with the resource name instead of continuing
        // with a null view.
        val diveMapView = ViewBindings.findChildViewById<MapWithButtonsView>(view, R.id.dive_map)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.dive_map)
            )
        // The cast requires the layout root to be a FrameLayout, otherwise it throws.
        mBinding = TaggedHolder(21, view as FrameLayout, diveMapView)

        title = getString(R.string.dive_log_view_map)

        // Each location extra is optional; a missing one leaves its field null and yields no
        // marker.
        intent.getParcelableExtra<Location>("EntryLocKey")?.let {
            entryLocation = CoordinatesMapper.fromLocation(it)
        }
        intent.getParcelableExtra<Location>("ExitLocKey")?.let {
            exitLocation = CoordinatesMapper.fromLocation(it)
        }

        // Holds zero, one or two markers, with the entry marker first.
        val markerSpecs = mutableListOf<MarkerSpec>()

        entryLocation?.let {
            // The true flag marks the entry point and false the exit point; a null marker is
            // skipped.
            val marker = CommonHelpers.createLocationMarker(this, true, it)
            marker?.let { m -> markerSpecs.add(m) }
        }

        exitLocation?.let {
            val marker = CommonHelpers.createLocationMarker(this, false, it)
            marker?.let { m -> markerSpecs.add(m) }
        }

        mMapView = MapViewFactory.create(this)
        // The markers are set on the adapter before the fragment receives it.
        mMapView.markerSpecs = markerSpecs

        // Host the map view in a new fragment
        mMapFragment = MapHostFragment().also {
            it.setMap(mMapView)
        }

        diveMap.showMapFragment(supportFragmentManager, mMapFragment, false)
        diveMap.setLocationButtonVisible(false)

        // Restore the previously selected tank
        tankSensorIndex = savedInstanceState?.getInt("mTankSensorIndexKey")

        // See if we got a heatmap
        val heatmap = IntentCompat.getParcelableExtra(intent, "HeatmapKey", HeatmapAPIModel::class.java)

        if (heatmap != null) {
            // May be null; transmitter n-1 backs tank index n, so index 2 reads the second
            // transmitter's channel.
            val transmitters = IntentCompat.getParcelableArrayListExtra(intent, "TransmittersKey", TankSensorLite::class.java)
            diveMap.tankSensors = transmitters
            // Draws the overall clusters until a tank is picked.
            diveMap.setHeatmapData(heatmap.clusters)
            diveMap.tankIndexSelected = { index ->
                tankSensorIndex = index
                // Index 0 is the overall heatmap: it cancels a running tank load and clears a
                // tank's answer, so a re-created screen does not draw it again; the rest load their
                // tank sensor's own heatmap.
                val antChannelId = transmitters?.getOrNull(index - 1)?.antChannelId
                if (antChannelId == null) { viewModel.job?.cancel(); viewModel.state.value = null; diveMap.setHeatmapData(heatmap.clusters) }
                else { viewModel.job?.cancel(); viewModel.job = viewModel.viewModelScope.launch { FenveTixMapLoadCoroutine(intent.getLongExtra("DiveActivityIdKey", -1L), antChannelId, viewModel) } }
            }
        }

        diveMap.selectedTankIndex = tankSensorIndex

        collectFlow(this, viewModel.uiState, null, ExploreFlowCollector2(this, 2))
    }

    /**
     * Returns the adapter built in onCreate, so it must not be called before onCreate.
     */
    override fun getMap(): MapDisplay {
        return mMapView
    }
}
