/*
 * Shows a list of backend endpoints and runs a one-off check against each, updating every row's
 * status as results arrive. On first creation it seeds the view model with an idle row per
 * endpoint. It then starts coroutine checks through fetchEndpoint, Apollo network queries whose
 * callbacks go to DaoAction2, and separate IO jobs for sign-in and the tile cache. Status changes
 * reach the adapter through the LiveData observer attached in onResume.
 */
package com.garmin.android.apps.dive.ui.more.developer.apitest

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppHelpers
import app.adapters.FeedQuery
import app.adapters.PlayerProfileQuery
import app.adapters.SearchPoisV2Query
import app.background.CountryDetector
import app.database3.DaoAction2
import app.devtest.ApiStatusTestRunner
import app.devtest.CheckSsoLaunchCoroutine
import app.devtest.DeviceRecordSyncTask
import app.devtest.FetchDeviceInfoCoroutine
import app.devtest.FetchDeviceSettingsCoroutine
import app.devtest.FetchDiveSummaryCoroutine
import app.devtest.FetchGearSummariesCoroutine
import app.devtest.ListObserver
import app.devtest.SyncListCoroutine
import app.devtest.TestApiStatusProvider
import app.dive.util3.SsoUtil
import app.diver.list.Endpoint
import app.diver.list.ErrorResult
import app.diver.list.PendingResult
import app.diver.list.TestItem
import app.diver.list.TestItemAdapter
import app.result.ResultState
import app.settings.bridge.SettingsBridge
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.Coordinate
import com.garmin.android.apps.dive.type.POIType
import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.type.SiteSearchInput
import com.garmin.android.apps.dive.ui.BaseActivity
import config2.ServerEnvironment
import features.FeatureFlags
import livedata.observeData
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import upload.config.UploadConfigLoader

class TestApiStatusActivity : BaseActivity() {

    /**
     * Because the view model comes from ViewModelProvider, the same instance, with its initialized
     * flag and status list, survives configuration changes of this activity.
     */
    private val viewModel: TestApiStatusViewModel by lazy {
        ViewModelProvider(this)[TestApiStatusViewModel::class.java]
    }

    /**
     * The adapter is built on first access in onCreate, and the provider's result is cast to
     * TestItemAdapter.
     */
    val adapter: Lazy<TestItemAdapter> = lazy { TestApiStatusProvider(this, 1)() as TestItemAdapter }

    /** A fetch reports IDLE when it returns and its exception when it throws. */
    private fun check(fetch: suspend () -> Any?): suspend CoroutineScope.() -> ResultState = {
        try {
            // The fetch's return value is discarded; only whether it throws decides the row's
            // status.
            fetch()
            PendingResult.idle
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }

    /**
     * The RecyclerView is rebuilt on every creation, but the requests below run only once per view
     * model. A rotated activity therefore shows the existing statuses instead of fetching again.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val recyclerView = RecyclerView(this)
        recyclerView.adapter = adapter.value
        recyclerView.layoutManager = adapter.value.createLayoutManager(this)
        setContentView(recyclerView)

        if (!viewModel.initialized) {
            viewModel.initialized = true

            // DiveDetails gets no row, so a status sent for it finds index -1 in setEndpointStatus
            // and is dropped.
            val allEndpoints = Endpoint.values().filter { it != Endpoint.DiveDetails }.toList()
            viewModel.lock.withLock {
                viewModel.stateFlow.value = allEndpoints.map { TestItem(it, PendingResult.idle) }
            }

            // Sign in.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = { CheckSsoLaunchCoroutine(this@TestApiStatusActivity, viewModel)() })

            viewModel.fetchEndpoint(Endpoint.DiveList, check { FetchDiveSummaryCoroutine()() }) // Also covers DiveDetails.
            viewModel.fetchEndpoint(Endpoint.GetDeviceSettings, check { FetchDeviceSettingsCoroutine()() })
            // The loader is created here, before the fetch starts, and is captured by the lambda
            // that runs the sync task.
            val uploadConfigLoader = UploadConfigLoader("SYNC#", SettingsBridge(10), this)
            viewModel.fetchEndpoint(Endpoint.UploadConfig, check { DeviceRecordSyncTask(uploadConfigLoader).run() })
            viewModel.fetchEndpoint(Endpoint.DownloadQueue, check { FetchDeviceInfoCoroutine()() })
            viewModel.fetchEndpoint(Endpoint.ContentfulContent, check { SyncListCoroutine()() })

            val feedEndpoint = Endpoint.DiveFeed
            // The feed, explore and profile checks bypass fetchEndpoint. Each query is enqueued
            // with NETWORK_ONLY, so Apollo skips its cache, and the callback hands the result, the
            // view model and the endpoint to DaoAction2. This code never marks those rows loading.
            val today = FeedQuery.builder()
            today.owner = com.apollographql.apollo.api.Input.optional(DateTime())
            today.lookup = com.apollographql.apollo.api.Input.optional(true)
            today.items = com.apollographql.apollo.api.Input.optional(10)
            val q = today.buildState()
            ApolloService.enqueueQuery(q, ApolloResponseFetchers.NETWORK_ONLY) { result ->
                DaoAction2(20, viewModel, feedEndpoint)(result)
            }

            // Tile cache.
            val tileUrl = CountryDetector.buildTileUrl(
                15,
                AppHelpers.isNightModeActive(),
                SsoUtil.getServiceConfig() == ServerEnvironment.PROD,
                22,
                6
            ) ?: throw Exception("Invalid tile cache url")
            // If buildTileUrl returns null, onCreate throws before this line, after the earlier
            // checks and the feed query have already started. Otherwise the runner gets the URL
            // and the view model on the IO dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = { ApiStatusTestRunner(tileUrl, viewModel).run() })

            // Gear.
            viewModel.fetchEndpoint(Endpoint.GearList, check { FetchGearSummariesCoroutine()() })

            // Explore.
            val builder = SiteSearchInput.builder()
            // The search combines this fixed reference point, a SITE type filter, a visibility
            // list and the name "lake".
            builder.referenceLocation(Coordinate(39.245348694733956, -94.75370760949008))
            builder.typeFilter(listOf(POIType.SITE))
            val visibilities: MutableList<POIVisibilityType> = mutableListOf(POIVisibilityType.PUBLIC)
            // Internal sites are included only when the feature flag is on, which makes the list
            // PUBLIC plus INTERNAL.
            if (FeatureFlags.showInternalSites()) {
                visibilities.add(POIVisibilityType.INTERNAL)
            }
            builder.poiVisibilityFilter(visibilities)
            builder.name("lake")
            val locationKey = builder.build()

            val exploreEndpoint = Endpoint.ExploreSearch
            val query1 = SearchPoisV2Query(com.apollographql.apollo.api.Input.optional(locationKey))
            ApolloService.enqueueQuery(query1, ApolloResponseFetchers.NETWORK_ONLY) { result ->
                DaoAction2(20, viewModel, exploreEndpoint)(result)
            }

            // Dive profile.
            val profileEndpoint = Endpoint.DiveProfile
            // The profile is requested for the account id that SsoUtil returns at creation time.
            val query2 = PlayerProfileQuery(SsoUtil.getAccountId())
            ApolloService.enqueueQuery(query2, ApolloResponseFetchers.NETWORK_ONLY) { result ->
                DaoAction2(20, viewModel, profileEndpoint)(result)
            }
        }
    }

    /**
     * Home goes back. Any other item goes to the superclass, but its answer is ignored and true is
     * returned either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        super.onOptionsItemSelected(item)
        return true
    }

    override fun onResume() {
        super.onResume()

        // Each emission submits the full list to the adapter.
        observeData(viewModel.stateLiveData, this, ListObserver(this, 0))
    }
}
