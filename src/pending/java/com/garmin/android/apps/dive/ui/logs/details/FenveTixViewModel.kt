/*
 * Holds one dive's detail, loads it from the API, patches edits back to it, and looks up dive
 * sites around it. fetchDive and setDive publish a new DiveDataState through diveState, and every
 * setDive also starts a nearby-sites query built from the dive's entry and exit points. updateDive
 * edits a deep copy, sends it as a patch, writes it to the feed store, and only then republishes
 * it.
 */
package com.garmin.android.apps.dive.ui.logs.details

import a3.NearbySitesQuery
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import b6.NearbySitesCallback

import com.apollographql.apollo.api.Input
import app.dive.util.toMapBounds
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.api.FeedQueryApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.GeoPoint
import com.garmin.android.apps.dive.type.POIType
import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.type.RectangleFilter
import app.dive.util3.DiveApiUtil
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import d3.DiveRepository

import e9.FilterBuilder

import g1.QueryOptions

import i7.DiveDataState
import i7.FenveTix
import i7.UserSession

import kotlin.math.cos
import kotlin.math.sqrt

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

import mr.m0_2

import s7.FeedUpdates

import v7.JsonUtil

import x4.LocationBounds

class FenveTixViewModel : ViewModel() {
    /**
     * This stays null until the first setDive or updateDive, and getDive reads the current dive
     * from here.
     */
    val diveState = MutableStateFlow<DiveDataState<DiveDetail>?>(null)
    val loadingState = MutableStateFlow<Boolean?>(null)
    private var fenveTix: FenveTix? = null
    private var pendingDiveFetch: Deferred<*>? = null
    private var fenveTixJob: Deferred<*>? = null
    var activityId: Long? = null
    var offlineId: Long? = null
    lateinit var diveRepository: DiveRepository

    private val siteLiveData = MutableLiveData<List<NearbySitesQuery.Site>>()
    private val poiLiveData = MutableLiveData<List<NearbySitesQuery.Site>>()
    val feedLiveData = FeedUpdates.flow.asLiveData(viewModelScope.coroutineContext)

    val diveLiveData = diveState.asLiveData()

    val loadingLiveData = loadingState.asLiveData()

    fun fetchDive(id: Long, idType: DiveApiUtil.IdType) {
        // The detail is awaited inside the coroutine and handed to setDive, so a successful fetch
        // also triggers queryNearbySites.
        viewModelScope.launch(m0_2.a) {
            setDive(DiveActivityApi.getDetail(id, idType).await())
        }
    }

    private fun queryNearbySites() {
        // Returns without querying when no dive has been set or when the dive has neither an entry
        // nor an exit location.
        val dive = getDive() ?: return

        // Use the midpoint of entry and exit if both exist, otherwise a box around whichever point exists
        val diveBounds = getDive()?.run {
            val entry = location.entryLoc
            val exit = location.exitLoc
            // For example, entry (10, 20) and exit (12, 22) give a center of (11, 21), and the
            // bounds collapse to that single point before padding.
            if (entry != null && exit != null) {
                val centerLat = (entry.latitude + exit.latitude) / 2
                val centerLong = (entry.longitude + exit.longitude) / 2
                MapBounds.toMapBounds(LatLngBounds.Builder().include(LatLng(centerLat, centerLong)).build())
            } else {
                val randomPoint = entry ?: exit
                randomPoint?.run {
                    val degreeToMeter = sqrt(2.0) * 0.0
                    val southwest = Location.computeOffset(this, degreeToMeter, 225.0)
                    val northeast = Location.computeOffset(this, degreeToMeter, 45.0)
                    LocationBounds(southwest, northeast)
                }
            }
        } ?: return

        // Pad the bounds by a margin in degrees; the longitude margin widens with latitude
        val longitudeDistance = cos(diveBounds.center.latitude * 0.017453292519943295) * 3968.0
        val longitudePadding = if (longitudeDistance > 0.0) {
            1.0 / longitudeDistance * 57.29577951308232
        } else {
            0.01
        }

        val northeast = GeoPoint(
            diveBounds.northeast.latitude + 0.014439460562772762,
            diveBounds.northeast.longitude + longitudePadding,
        )

        val southwest = GeoPoint(
            diveBounds.southwest.latitude - 0.014439460562772762,
            diveBounds.southwest.longitude - longitudePadding,
        )

        val diveLatLngBoundsRectangleFilter = RectangleFilter(
            Input.optional(northeast),
            Input.optional(southwest),
        )

        val center = GeoPoint(
            diveBounds.center.latitude,
            diveBounds.center.longitude,
        )

        val filterBuilder = FilterBuilder(2)
        filterBuilder.rectangle = Input.optional(diveLatLngBoundsRectangleFilter)
        filterBuilder.poiTypes = Input.optional(listOf(POIType.SITE))
        // Public sites are always requested, and internal users get internal sites as well.
        val visibilityTypes = mutableListOf(POIVisibilityType.PUBLIC)
        if (UserSession.isInternalUser()) {
            visibilityTypes.add(POIVisibilityType.INTERNAL)
        }
        filterBuilder.visibilityTypes = Input.optional(visibilityTypes)
        filterBuilder.center = center
        val nearbySitesFilter = filterBuilder.build()

        val nearbySitesQuery =
            NearbySitesQuery(
                Input.optional(nearbySitesFilter),
            )

        // Results arrive asynchronously through NearbySitesCallback, which receives this view
        // model and the dive the query was built for.
        ApolloService.enqueueQuery(nearbySitesQuery, QueryOptions(0), NearbySitesCallback(this, dive))
    }

    fun getFenveTix(dive: DiveDetail): FenveTix? {
        // The first call builds FenveTix from its argument, and every later call returns that same
        // instance, even if a different dive is passed.
        fenveTix?.let { return it }
        fenveTix = FenveTix(dive)
        fenveTixJob = null
        return fenveTix
    }

    fun getDive(): DiveDetail? = diveState.value?.dive

    fun setDive(detail: DiveDetail) {
        diveState.value = DiveDataState(detail)
        queryNearbySites()
    }

    suspend fun updateDive(updateFunction: (DiveDetail) -> Unit) {
        // Edits go to a deep copy, so the published state is untouched until the patch succeeds.
        // Throws if no dive is loaded or if the dive has no id.
        val originalDive = diveState.value?.dive?.deepCopy ?: throw Exception("Trying to update dive before getting dive")
        val diveId =
            originalDive.id ?: throw Exception("Trying update dive without dive id")
        // The dive is serialized before the update function runs and again after it, and both
        // strings are joined into the patch body.
        val requestComponent = JsonUtil.json.encodeToString(originalDive)
        updateFunction(originalDive)
        val patchJsonString = requestComponent +
                JsonUtil.json.encodeToString(originalDive)
        // If the patch request fails, await throws, and neither the feed store nor diveState is
        // updated.
        DiveActivityApi.patchDetail(diveId, patchJsonString).await()
        FeedQueryApi.writeDiveToStore(originalDive.asFeedDive)

        // Unlike setDive, this publishes the edited dive without starting a new nearby-sites
        // query.
        diveState.value = DiveDataState(originalDive)
    }
}
