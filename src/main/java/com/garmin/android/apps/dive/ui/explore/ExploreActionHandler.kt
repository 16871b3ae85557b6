/*
 * Runs one of several actions on the explore screen, chosen by caseIndex. Each branch first casts
 * the argument and the captured fragment to the types it needs. Branches 0 to 5 return Unit after
 * one of these actions: showing the map, cancelling suggestion work, refreshing or filtering sites
 * for new map bounds, selecting a site or history record, or storing a filter state. Any other
 * index rebuilds a server response using the exception of the captured object. If the index does
 * not match the fragment and argument types, the first cast throws a ClassCastException.
 */
package com.garmin.android.apps.dive.ui.explore

import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.databinding.FragmentExploreBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dive.lambdas.BaseMapView
import app.dive.lambdas.GoogleMapAdapter
import app.explore.model.PoiHistoryRecord
import app.dive.explore.ExploreRepository
import app.dive.explore.launchSiteHistoryInsert
import app.dive.util3.ServerResponse

/**
 * fragment holds an ExploreFragment for branches 0 to 5 but a WrappedApolloResult for the fallback
 * branch, which is why its type is Any.
 */
class ExploreActionHandler(
    private val fragment: Any,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                arg as FragmentExploreBinding
                val frag = fragment as ExploreFragment
                // The map host fragment is shown through the child fragment manager before the
                // style is applied. mapHostFragment must be non-null here, or the !! throws.
                frag.getBinding().mapWithButtons.showMapFragment(
                    frag.childFragmentManager,
                    frag.mapHostFragment!!,
                    false
                )
                (frag.mapView as GoogleMapAdapter).applyMapStyle()
                return Unit
            }
            1 -> {
                arg as Boolean
                val frag = fragment as ExploreFragment
                // The Boolean argument is only type-checked. The branch cancels any running
                // suggestion job but leaves suggestionJob assigned.
                frag.viewModel.suggestionJob?.cancel()
                return Unit
            }
            2 -> {
                val userInitiated = arg as Boolean
                val frag = fragment as ExploreFragment
                // Nothing happens while the map has no bounds. Otherwise the bounds are stored in
                // lastBounds before either the search or the filter path runs.
                val mapBounds = (frag.mapView as BaseMapView).mapBounds
                if (mapBounds != null) {
                    val model = frag.viewModel
                    model.lastBounds = mapBounds
                    val current = model.searchResultsState.value as ServerResponse<*>?
                    // Without loaded sites a fresh search is needed; otherwise the loaded sites are filtered again
                    if ((current?.result as List<*>?) == null) {
                        model.suggestionJob?.cancel()
                        model.searchNearby(false)
                    } else {
                        model.suggestionJob?.cancel()
                        // The new job replaces the one cancelled just above, so at most one filter
                        // job started here is active, and it runs on Dispatchers.Default.
                        model.suggestionJob = model.viewModelScope.launch(Dispatchers.Default) {
                            model.filterVisibleSites(userInitiated)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val thinSite = arg as ThinPelsaLin
                val frag = fragment as ExploreFragment
                // A site with no marker on the map is ignored entirely: there is no selection, no
                // camera move and no history insert.
                val markerSpec = frag.findMarkerSpecByUuid(thinSite.uuid)
                if (markerSpec != null) {
                    frag.selectedMarkerSpec = markerSpec
                    frag.moveCameraToMarker(markerSpec)
                    // The history insert is launched on ExploreRepository.scope rather than on a
                    // view model scope.
                    ExploreRepository.scope.launch {
                        thinSite.launchSiteHistoryInsert()
                    }
                }
                return Unit
            }
            4 -> {
                arg as PoiHistoryRecord
                val frag = fragment as ExploreFragment
                val model = frag.viewModel
                // The record's site is added to the view model's sites in the background; the
                // camera moves without waiting for it.
                model.viewModelScope.launch(Dispatchers.Default) {
                    model.cacheEntry(arg)
                }
                // If no marker has the record's uuid, one is created from the record, so the
                // record's site is always selected and the camera always moves to it.
                val site = frag.findMarkerSpecByUuid(arg.uuid)
                    ?: frag.addPelsaLinMarker(arg.toThinPelsaLin())
                frag.selectedMarkerSpec = site
                frag.moveCameraToMarker(site)
                return Unit
            }
            5 -> {
                arg as ExploreFilterState
                val frag = fragment as ExploreFragment
                val model = frag.viewModel
                model.filterState = arg
                // applyFilters takes no arguments, so filterState must be assigned before the
                // call.
                model.applyFilters()
                return Unit
            }
            else -> {
                // The result list is kept and the exception comes from the captured
                // WrappedApolloResult. A null response gives a null result.
                val response = arg as ServerResponse<*>?
                val result = ServerResponse(
                    response?.result as List<*>?,
                    (fragment as WrappedApolloResult<*>).exception
                )
                return result
            }
        }
    }
}
