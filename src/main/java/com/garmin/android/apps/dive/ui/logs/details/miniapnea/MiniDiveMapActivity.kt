/*
 * Hosts the mini-dive map screen: onCreate sets the layout and starts a collector in the lifecycle
 * scope, and showDetail pushes a dive detail into the MiniFenveTixMapFragment in the container and
 * rebuilds and refreshes its markers.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.MiniFenveTixMapBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory
import app.dive.explore.ActionThunk
import kotlinx.coroutines.launch
import app.network.NetworkMonitor
import views.setVisible

/**
 * Activity hosting a single map fragment, displaying locations of dives from a mini-dive list.
 */
internal class MiniDiveMapActivity : BaseActivity() {

    /**
     * The factory comes from an ActionThunk call cast to DiveDataViewModelFactory, so any other
     * return type throws on first use of viewModel.
     */
    val viewModel: DiveDataViewModel by viewModels { ActionThunk(this, 29)() as DiveDataViewModelFactory }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        viewModel.refreshWithData(emptyList())

        // If the flow already holds a dive detail when a fragment attaches, the map is filled from
        // it at once.
        viewModel.diveStateFlow.value?.data?.diveDetail?.let {
            showDetail(it)
        }
    }

    /**
     * Does nothing if the container holds no MiniFenveTixMapFragment.
     */
    fun showDetail(detail: DiveDetail) {
        (supportFragmentManager.findFragmentById(R.id.mini_dive_map_fragment) as? MiniFenveTixMapFragment)
            ?.also {
            it.detail = detail
            // detail must be set first, because buildMarkers reads the fragment's detail field;
            // while mapController is null, no markers are rebuilt here.
            it.mapController?.markerSpecs = it.buildMarkers()
            it.mapController?.refresh()
            (it.viewBindingDelegate.binding as? MiniFenveTixMapBinding)?.offlineModeMapView?.setVisible(!NetworkMonitor.isConnected.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_mini_dive_map)
        title = getString(R.string.mini_dive_map_activity_title)

        lifecycleScope.launch(block = MiniDiveMapActivityCollector(this@MiniDiveMapActivity))
    }
}
