/*
 * Shows a dive's entry and exit points on a map and, when PoolApneaSessionFlow is enabled, one
 * numbered marker for each kept mini-dive. The host sets detail, and buildMarkers turns it into
 * MarkerSpecs, which go both to the map controller and to the offline map view. onCreateView
 * checks each required child view and installs a map-ready callback that stores the controller,
 * observes its selection and marker visibility, and moves to selectedIndex. onViewCreated then
 * puts a MapHostFragment into the map view, and mapController stays null until the callback runs.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.ui.divelogs.OfflineModeMapView
import com.garmin.android.apps.dive.util.data.Coordinates
import coordinates.CoordinatesMapper
import app.binding.MiniFenveTixMapBinding
import extensions.PoolApneaSessionFlow
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerSpec
import mapfactory.MapViewFactory
import viewext.setOnCreateViewHolder
import com.garmin.android.apps.dive.ui.divelogs.onMapReady
import com.garmin.android.apps.dive.ui.divelogs.setMarkers
import views.setVisible

/**
 * Fragment that presents a map of the mini-dives of a dive.
 */
internal class MiniFenveTixMapFragment : Fragment(), MapHolder {

    private var mapHost: MapHostFragment? = null
    /**
     * Dive index to move the map to once it is ready; null means no dive is selected.
     */
    var selectedIndex: Int? = null
    /**
     * Source of all markers; while null, buildMarkers returns an empty list.
     */
    var detail: DiveDetail? = null
    var mapController: GoogleMapAdapter? = null

    /**
     * Returns null until the map-ready callback has stored a controller.
     */
    override fun getMap(): MapDisplay? = mapController

    val viewBindingDelegate = FragmentBindingObserver()

    fun requireBinding(block: ((MiniFenveTixMapBinding) -> Unit)? = null): MiniFenveTixMapBinding =
        viewBindingDelegate.getBinding<MiniFenveTixMapBinding>(block)

    private fun hideOverlays() {
        requireBinding().row.setVisible(false)
        requireBinding().layout.setVisible(false)
    }

    /** Clears the selected dive and hides its row. */
    fun onDiveDeselected() {
        selectedIndex = null
        requireBinding().row.setVisible(false)
    }

    fun buildMarkers(): List<MarkerSpec> {
        // With no detail there are no entry, exit or dive markers.
        val detail = detail ?: return listOf()
        //add marker for each dive and for entry and exit
        val entryLatLng = detail.location.entryLoc?.let(CoordinatesMapper::fromLocation)
        val exitLatLng = detail.location.exitLoc?.let(CoordinatesMapper::fromLocation)

        val dives = detail.apnea?.apneaDives.orEmpty()

        val ddisplayedDives: MutableList<ApneaDive> = mutableListOf()

        // Dives are filtered only when the session has an entry location; otherwise every dive is
        // kept, including those with no entry location.
        val sessionEntry = detail.location.entryLoc
        if (sessionEntry != null) {
            for (dive in dives){

                // A skipped dive is left out of the list, so later dives move up in numbering: for
                // dives A (no location), B and C, the markers read 1 for B and 2 for C.
                val diveEntryPosition = dive.entryLoc ?: continue
                // Only dives placed exactly at 0,0 are checked against the session entry; dives at
                // any other position are kept as they are.
                if (diveEntryPosition.latitude == 0.0 && diveEntryPosition.longitude == 0.0) {
                    // A dive placed at 0,0 is only kept when it lies within 3000 km of the session entry
                    val results = FloatArray(3)
                    val distance = try {
                        android.location.Location.distanceBetween(
                            sessionEntry.latitude,
                            sessionEntry.longitude,
                            diveEntryPosition.latitude,
                            diveEntryPosition.longitude,
                            results
                        )
                        results.firstOrNull() ?: 0f
                    } catch (e: Exception) {
                        // A failed distance computation counts as 0, so the dive is kept.
                        null
                    } ?: 0f
                    // The limit is in meters: a session entry 2,500 km from 0,0 keeps the dive,
                    // and one 5,000 km away drops it.
                    if (distance > 3_000_000) {
                        continue
                    }
                }
                ddisplayedDives.add(dive)
            }
        }
        else {
            // A dive kept here without an entry location gets no marker, but its index is still
            // used, so marker numbers can skip, such as 1 and 3.
            ddisplayedDives.addAll(dives)
        }

        // Both markers are built by the same helper, with true for the entry and false for the
        // exit; a missing location gives no marker.
        val entryMarker = entryLatLng?.let { com.bumptech.glide.CommonHelpers.createLocationMarker(requireContext(), true, it) }
        val exitMarker = exitLatLng?.let { com.bumptech.glide.CommonHelpers.createLocationMarker(requireContext(), false, it) }

        // With the flag off, the dive filtering above is not used, and only entry and exit markers
        // are shown.
        if (!PoolApneaSessionFlow.isEnabled) {
            return listOfNotNull(entryMarker, exitMarker)
        }

        // Labels start at 1, following each dive's position in the filtered list.
        val diveMarkers = ddisplayedDives.mapIndexed { index, dive ->
            dive.entryLoc?.let { com.bumptech.glide.CommonHelpers.createClusterMarker(requireContext(), resources, index + 1, it) }
        }

        // Entry and exit come before the dive markers, and null entries are dropped at the end.
        val markers = mutableListOf<MarkerSpec?>(entryMarker, exitMarker)
        markers.addAll(diveMarkers)
        return markers.filterNotNull()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mini_fenve_tix_map, null, false)
        // missingId moves to the next ID after each successful lookup, so the exception names the
        // first view that is missing.
        var missingId = R.id.mini_dive_map_header
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.mini_dive_map_header)
        if (layout != null) {
            missingId = R.id.mini_dive_map_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.mini_dive_map_title) != null) {
                missingId = R.id.mini_dive_map_subtitle
                if (ViewBindings.findChildViewById<TextView>(view, R.id.mini_dive_map_subtitle) != null) {
                    missingId = R.id.mini_dive_map_row
                    val row = ViewBindings.findChildViewById<MiniDiveRow>(view, R.id.mini_dive_map_row)
                    if (row != null) {
                        missingId = R.id.mini_dive_map_view
                        val mapView = ViewBindings.findChildViewById<MapWithButtonsView>(view, R.id.mini_dive_map_view)
                        if (mapView != null) {
                            missingId = R.id.mini_dive_offline_mode_map_view
                            val offlineModeMapView =
                                ViewBindings.findChildViewById<OfflineModeMapView>(view, R.id.mini_dive_offline_mode_map_view)
                            if (offlineModeMapView != null) {
                                val binding = MiniFenveTixMapBinding(
                                    view as ConstraintLayout,
                                    layout,
                                    row,
                                    mapView,
                                    offlineModeMapView
                                )
                                // The block runs with the new binding as its receiver, so the
                                // map-ready callback is set before the view is returned.
                                return viewBindingDelegate.bind(binding, this) {
                                    val bound = this
                                    bound.mapView.setOnMapReadyCallback { controller ->
                                        mapController = controller
                                        bound.offlineModeMapView.onMapReady(controller)
                                        // Selection changes and marker visibility are observed for
                                        // the view lifecycle, so observation stops when the view
                                        // is destroyed.
                                        controller.selectedData.observe(viewLifecycleOwner, MiniDiveMapObserver(bound, this@MiniFenveTixMapFragment))
                                        controller.showMarkers.observe(viewLifecycleOwner, MiniDiveMapObserver(this@MiniFenveTixMapFragment))

                                        // buildMarkers is called once for each consumer, so the
                                        // controller and the offline view each get their own list.
                                        controller.markerSpecs = buildMarkers()
                                        bound.offlineModeMapView.setMarkers(buildMarkers())

                                        // The map refreshes only after its markers are set; any
                                        // stored selection is applied after that, with a reset.
                                        controller.refresh()
                                        selectedIndex?.let { index ->
                                            controller.moveTo(index, reset = true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row receives a lambda that reads the current view lifecycle owner when it is called,
        // rather than when it is set.
        requireBinding().row.setOnCreateViewHolder { viewLifecycleOwnerLiveData.value }
        // The map is hosted in a child fragment, as on the dive-log list map; the ready callback
        // set in onCreateView then gets it.
        val host = MapHostFragment().also { it.setMap(MapViewFactory.create(requireContext())) }
        mapHost = host
        // The host goes into the child fragment manager, so it follows this fragment's lifecycle.
        requireBinding().mapView.showMapFragment(childFragmentManager, host, false)
        // The row and header start hidden, whatever the layout declares.
        hideOverlays()
    }
}
