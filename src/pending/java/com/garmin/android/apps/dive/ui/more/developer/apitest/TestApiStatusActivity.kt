package com.garmin.android.apps.dive.ui.more.developer.apitest

import account.AccountManager
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FeedQuery
import app.adapters.PlayerProfileQuery
import app.adapters.SearchPoisV2Query
import api.TileSettings
import app.devtest.FetchDeviceInfoCoroutine
import app.devtest.FetchDeviceSettingsCoroutine
import apicalls.FetchDiveListCoroutine
import app.devtest.FetchGearSummariesCoroutine
import apicalls.SignInCoroutine
import app.devtest.SyncListCoroutine
import apicalls.TileCacheCoroutine
import apicalls.UploadConfigCoroutine
import app.diver.list.Endpoint
import apistatus.EndpointState
import apistatus.EndpointStatus
import apistatus.EndpointStatusAdapter
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.Coordinate
import app.device2.DiveComputer
import com.garmin.android.apps.dive.type.POIType
import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.ui.BaseActivity
import config2.ServerEnvironment
import livedata.observeData
import app.handler.MultiRoleHandler
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import tiles.TileUtils
import upload.config.UploadConfigLoader

/**
 * Developer screen that fires one request per endpoint and lists each endpoint's state as results
 * come in.
 */
class TestApiStatusActivity : BaseActivity() {

    private val viewModel: TestApiStatusViewModel by lazy {
        ViewModelProvider(this)[TestApiStatusViewModel::class.java]
    }

    private val adapter: EndpointStatusAdapter by lazy {
        EndpointStatusAdapter()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val recyclerView = RecyclerView(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = adapter.createLayoutManager(this)
        setContentView(recyclerView)

        // The ViewModel survives activity recreation, so this flag keeps the requests from being
        // sent again on rotation.
        if (!viewModel.initialized) {
            viewModel.initialized = true

            // DiveDetails gets no row of its own.
            val allEndpoints = Endpoint.values().filter { it != Endpoint.DiveDetails }.toList()
            // Rows must be seeded before any fetch starts, because setEndpointStatus ignores
            // endpoints that are not in the list.
            viewModel.lock.withLock {
                viewModel.stateFlow.value = allEndpoints.map { EndpointStatus(it, EndpointState.IDLE) }
            }

            // Sign in.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = SignInCoroutine(this, viewModel))

            viewModel.fetchEndpoint(Endpoint.DiveList, FetchDiveListCoroutine()) // Also covers DiveDetails.
            viewModel.fetchEndpoint(Endpoint.GetDeviceSettings, FetchDeviceSettingsCoroutine())
            val uploadConfigLoader = UploadConfigLoader("SYNC#", MultiRoleHandler(23), this)
            viewModel.fetchEndpoint(Endpoint.UploadConfig, UploadConfigCoroutine(uploadConfigLoader))
            viewModel.fetchEndpoint(Endpoint.DownloadQueue, FetchDeviceInfoCoroutine())
            viewModel.fetchEndpoint(Endpoint.ContentfulContent, SyncListCoroutine())

            val feedEndpoint = Endpoint.DiveFeed
            val today = FeedQuery.builder()
            today.owner = com.apollographql.apollo.api.Input.optional(DateTime())
            today.limit = com.apollographql.apollo.api.Input.optional(true)
            today.items = com.apollographql.apollo.api.Input.optional(10)
            val q = today.build()
            // Apollo queries report straight through setEndpointStatus with no LOADING step, so
            // their rows stay IDLE until a result arrives.
            ApolloService.enqueueQuery(q, { }) { result ->
                viewModel.setEndpointStatus(feedEndpoint, result)
            }

            // Tile cache.
            val tileUrl = TileUtils.getTileUrl(
                15,
                TileSettings.isHighResolution(),
                AccountManager.getEnvironment() == ServerEnvironment.PROD,
                22,
                6
            ) ?: throw Exception("Invalid tile cache url")
            viewModel.viewModelScope.launch(Dispatchers.IO, block = TileCacheCoroutine(tileUrl, viewModel))

            // Gear.
            viewModel.fetchEndpoint(Endpoint.GearList, FetchGearSummariesCoroutine())

            // Explore.
            val builder = DiveComputer.builder()
            // A fixed location and search text keep the explore query the same on every run.
            builder.referenceLocation = Coordinate(39.245348694733956, -94.75370760949008)
            builder.types = com.apollographql.apollo.api.Input.optional(listOf(POIType.SITE))
            val visibilities: MutableList<POIVisibilityType> = mutableListOf(POIVisibilityType.PUBLIC)
            // Internal users also search INTERNAL points of interest.
            if (AccountManager.isInternalUser()) {
                visibilities.add(POIVisibilityType.INTERNAL)
            }
            builder.visibilities = com.apollographql.apollo.api.Input.optional(visibilities)
            builder.searchText = com.apollographql.apollo.api.Input.optional("lake")
            val locationKey = builder.build()

            val exploreEndpoint = Endpoint.ExploreSearch
            val query1 = SearchPoisV2Query(com.apollographql.apollo.api.Input.optional(locationKey))
            ApolloService.enqueueQuery(query1, { }) { result ->
                viewModel.setEndpointStatus(exploreEndpoint, result)
            }

            // Dive profile.
            val profileEndpoint = Endpoint.DiveProfile
            val query2 = PlayerProfileQuery(AccountManager.getProfileId())
            ApolloService.enqueueQuery(query2, { }) { result ->
                viewModel.setEndpointStatus(profileEndpoint, result)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Every item is reported as handled, whatever super returns.
        super.onOptionsItemSelected(item)
        return true
    }

    override fun onResume() {
        super.onResume()

        // Each emission rebuilds all entries from the full list, with both extra fields left null.
        observeData(viewModel.stateLiveData, this) { localEndpointStatuses ->
            adapter.setEntries(localEndpointStatuses.map { EndpointStatusAdapter.Entry(it, null, null) })
        }
    }
}
