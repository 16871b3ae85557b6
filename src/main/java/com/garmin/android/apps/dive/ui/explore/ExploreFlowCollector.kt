/*
 * Feeds the view model's flows into the fragment, with caseIndex choosing which flow an instance
 * handles and how the value is cast. Branches that take a ConsumableValue set hasHandled before
 * acting, so a value emitted again is acted on only once. The site-list branch rebuilds every map
 * marker and may open the list drawer or the site named in the fragment's arguments. The selection
 * branch shows errors or fills the media carousel. The last two branches open the list drawer or
 * move the camera to new bounds.
 */
package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.ui.common.VideoMediaModel
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import views.ViewVisibility
import kotlinx.coroutines.flow.FlowCollector
import app.dive.lambdas.BaseMapView
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerSpec
import app.dive.util3.ConsumableValue
import app.dive.util3.ServerResponse
import app.handler.MultiRoleHandler

class ExploreFlowCollector(
    private val fragment: ExploreFragment,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val wrapped = value as ConsumableValue?
                if (wrapped != null && wrapped.value !is ExploreViewModel.NoMatchesFound && !wrapped.hasHandled) {
                    wrapped.hasHandled = true
                    ExploreFragment.promptLocationIfNeeded(fragment)
                }
                return
            }
            1 -> {
                val response = value as ServerResponse<List<ThinPelsaLin>>?
                val results = response?.result
                val frag = fragment
                // A null response or a null result gives an empty list, which clears all markers.
                val sites = results ?: emptyList<ThinPelsaLin>()
                val markerSpecs = ArrayList<MarkerSpec>()
                val iter = sites.iterator()
                while (iter.hasNext()) {
                    val site = iter.next()
                    markerSpecs.add(frag.createPelsaLinMarker(site))
                }
                (frag.mapView as GoogleMapAdapter).markerSpecs = markerSpecs
                // The list drawer is moved to state 6 only when both drawers are in state 5 and at
                // least one site came back.
                if (frag.mListDrawer.currentState == 5 &&
                    frag.mDetailDrawer.currentState == 5 &&
                    !results.isNullOrEmpty()
                ) {
                    frag.mListDrawer.requestState(6)
                }
                // The first non-null result clears firstLaunch, even an empty one, so the
                // StartingPelsaLinKey argument is matched against a single result list. When the
                // argument is missing, targetUuid is null.
                if (frag.firstLaunch && results != null) {
                    frag.firstLaunch = false
                    val targetUuid = frag.arguments?.getString("StartingPelsaLinKey")
                    var matched = results.find { it.uuid == targetUuid }
                    if (matched != null) {
                        frag.showSiteDetail(matched)
                    }
                }
                return
            }
            2 -> {
                val state = value as SelectedQuery?
                val response = state?.siteDetail
                val frag = fragment
                // An error is shown once per response through hasDisplayedError, and the detail
                // view is left unchanged.
                if (response != null && response.error != null) {
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(frag.requireContext(), response.error)
                    }
                } else if (response != null) {
                    val site = response.result
                    if (site != null) {
                        // The camera moves only when the map's selected data is not already this
                        // site. It then goes to the existing marker, or to a new marker built from
                        // the site.
                        val current = (frag.mapView as BaseMapView).selectedData.value
                        var sameUuid = (current as? ThinPelsaLin)?.uuid == site.uuid
                        if (!sameUuid) {
                            val existing = frag.findMarkerSpecByUuid(site.uuid)
                            if (existing != null) {
                                frag.moveCameraToMarker(existing)
                            } else {
                                frag.moveCameraToMarker(frag.addPelsaLinMarker(site.toThinPelsaLin()))
                            }
                        }
                        // Carousel items are built from the site's media. Entries that are not
                        // IDiffItem are skipped, images without versions are dropped, videos get a
                        // 24 dp play-button offset, and other items pass through unchanged. For
                        // example, an image with versions, an image with an empty versions list
                        // and a video give two items.
                        val processed = ArrayList<IDiffItem>().let { models ->
                            val list = site.media as Iterable<*>
                            list.forEach { media ->
                                val diff = media as? IDiffItem ?: return@forEach
                                val diffMedia = when (diff) {
                                    is ImageMedia -> {
                                        val imgVersions = diff.versions
                                        if (!imgVersions.isNullOrEmpty()) {
                                            ImageMediaModel(diff)
                                        } else null
                                    }
                                    is VideoMedia -> {
                                        VideoMediaModel(diff, playButtonBottomOffsetDp = 24)
                                    }
                                    else -> diff
                                }
                                if (diffMedia != null) {
                                    models.add(diffMedia)
                                }
                            }
                            models
                        }
                        val frag2 = fragment
                        val binding = frag2.getBinding()
                        binding.carousel.setItems(processed, true)
                        // The carousel container is hidden when no media item remains.
                        ViewVisibility.setVisible(binding.carouselContainer, !processed.isEmpty())
                        frag2.setMapOrSite(site)
                    }
                }
                return
            }
            3 -> {
                val unit = value
                val wrapper = unit as ConsumableValue?
                if (wrapper != null && !wrapper.hasHandled) {
                    wrapper.hasHandled = true
                    // Only the wrapper's handled flag is used here; its value is never read.
                    fragment.mListDrawer.requestState(6)
                }
                return
            }
            else -> {
                val unit = value
                val wrapper = unit as ConsumableValue?
                if (wrapper != null && !wrapper.hasHandled) {
                    wrapper.hasHandled = true
                    val frag = fragment
                    // bounds must be non-null when the camera moves right away, or the !! below
                    // throws. A deferred null is stored as it is.
                    val bounds = wrapper.value as MapBounds?
                    val drawerState = frag.mListDrawer.currentState
                    // While the list drawer is settling or expanded the camera move is deferred
                    if (drawerState != 2 && drawerState != 3) {
                        (frag.mapView as BaseMapView).moveCameraToBounds(bounds!!, 0.0f, true)
                    } else {
                        // ExploreMapSheetCallback applies initialBounds when its sheet reaches
                        // state 6 and then clears it.
                        frag.initialBounds = bounds
                    }
                }
                return
            }
        }
    }
}
