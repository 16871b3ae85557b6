/*
 * Keeps the explore screen's search state in MutableStateFlows and combines them into the
 * read-only flows the UI collects: status, search overlay, site list, errors and loading. Each
 * search runs as a job in viewModelScope and writes its result into one state flow: a nearby
 * search over lastBounds, an autosuggest fetch for a typed query, or a HERE lookup. Loaded sites
 * are held in sitesById, and applyFilters turns them into searchResultsState by tag, depth and
 * rating. Code that starts or cancels a job calls restartSiteUpdates afterwards, so loadingState
 * stays true until every current job has ended. setQueryAndSearch and loadPelsaLin change the
 * selection under searchMutex.
 */
package com.garmin.android.apps.dive.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.ApolloQueryWatcher
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.type.ObjectPairKey
import com.garmin.android.apps.dive.type.Coordinate
import com.garmin.android.apps.dive.type.POIType
import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.type.NineFieldKey
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.type.SiteSearchInput
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import concurrency.ConcurrencyGuard
import app.adapters.SearchPoisV2Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.LocationRequest
import app.measurement.UnitMeasurement
import consent.repository.CoroutinesDispatcherProvider
import app.dive.explore.ExploreRepository
import app.dive.explore.saveHereSuggestionHistory
import app.preferences.PreferencesUtil
import app.dive.util3.ServerResponse
import app.dive.util3.ConsumableValue
import features.FeatureFlags
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ExploreViewModel: ViewModel() {
    /**
     * The kind of search the list shows: searchNearby with hard = true forces NearbySites, and
     * onSuggestionSelected sets HereSuggestion.
     */
    enum class SearchType {
        NearbySites,
        TextQuery,
        HereSuggestion
    }

    private val searchLock = ConcurrencyGuard(2)

    /**
     * All loaded sites keyed by a string id; applyFilters reads only its values and sorts the
     * matches by name, so insertion order never reaches the list.
     */
    val sitesById = LinkedHashMap<String, ThinPelsaLin>()
    /**
     * Each response state below starts as null, meaning no response has arrived yet; the combined
     * flows receive that null as well.
     */
    internal val hereResultsState = MutableStateFlow<ServerResponse<List<AutosuggestResult>>?>(null)
    internal val autosuggestState = MutableStateFlow<ServerResponse<List<Any>?>?>(null)
    private val suggestBoundsState = MutableStateFlow<ServerResponse<MapBounds?>?>(null)
    internal val selectedQueryState = MutableStateFlow<SelectedQuery?>(null)
    internal val searchResultsState = MutableStateFlow<ServerResponse<List<ThinPelsaLin>>?>(null)
    private val suggestionState = MutableStateFlow<ConsumableValue?>(null)
    private val mapBoundsState = MutableStateFlow<ConsumableValue?>(null)

    /**
     * Serializes selection changes in setQueryAndSearch and loadPelsaLin, so a cancel-and-replace
     * step of one cannot interleave with the other.
     */
    internal val searchMutex = Mutex()
    internal val hereSearchLock = HereSearchManager()
    internal val dispatcherProvider = CoroutinesDispatcherProvider()
    /**
     * Taken only by updateQuery, so two concurrent read-modify-write updates of queryState cannot
     * lose one another's change.
     */
    private val suggestMutex = Mutex()

    internal val queryState = MutableStateFlow<WrappedApolloResult<*>?>(null)
    @JvmField
    internal val searchTypeState = MutableStateFlow<SearchType>(SearchType.NearbySites)
    /**
     * True while restartSiteUpdates waits for the running search jobs; read through loadingFlow.
     */
    internal val loadingState = MutableStateFlow<Boolean>(false)

    /** The text of the last text search (ExploreSearchCoroutine), null before the first one. */
    internal val searchTextState = MutableStateFlow<String?>(null)

    /**
     * Only searchNearby assigns this job; cancelSearches and the next searchNearby cancel it.
     */
    var nearbySearchJob: Job? = null
        private set
    /**
     * Assigned from outside this class; cancelSearches cancels it, and restartSiteUpdates waits
     * for it like the other jobs.
     */
    var textSearchJob: Job? = null
    var suggestionJob: Job? = null
    /**
     * The autosuggest fetch started by setQueryAndSearch; a new query name cancels the previous
     * one first.
     */
    var queryJob: Job? = null
        private set
    /**
     * The single coroutine of restartSiteUpdates that waits on the search jobs; each call cancels
     * the previous one.
     */
    private var refreshJob: Job? = null

    /** Loads the detail of the dive site selected last; cancelled when the selection is cleared. */
    var fetchJob: Job? = null

    /**
     * Watches the dive site selected last; replaced (and the old one cancelled) by each
     * [loadPelsaLin].
     */
    var pelsaLinWatcher: ApolloQueryWatcher<*>? = null

    /**
     * Cancelled when a new query name is selected, and cancelled and cleared by resetLocation.
     */
    var locationRequest: LocationRequest? = null
        private set

    /**
     * The map area that searchNearby searches; while it is null, searchNearby does nothing.
     */
    var lastBounds: MapBounds? = null

    /**
     * Starts with no tags and its two nullable fields null, so applyFilters lets every loaded site
     * through until filters are set.
     */
    var filterState: ExploreFilterState = ExploreFilterState(null, emptyList<SiteTag>(), null)

    val queryFlow: StateFlow<WrappedApolloResult<*>?> = queryState.asStateFlow()
    /**
     * Recomputed whenever any of the five states changes; Lazily starts the combine with the first
     * collector and keeps it running in viewModelScope, and Idle with no query is shown before the
     * first value.
     */
    val uiState: StateFlow<ExploreUiState> = combine(
        queryState,
        searchTypeState,
        searchResultsState,
        hereResultsState,
        autosuggestState
    ) { query, searchType, sites, hereResults, autosuggest ->
        ExploreUiState(query, ExploreStatus.from(searchType, sites, hereResults, autosuggest))
    }.stateIn(viewModelScope, SharingStarted.Lazily, ExploreUiState(null, ExploreStatus.Idle))
    /**
     * A cold flow: each collector runs its own combine, and since all four sources are StateFlows
     * it emits as soon as it is collected.
     */
    val searchOverlayFlow: Flow<SearchOverlayState> = combine(
        queryState,
        hereResultsState,
        autosuggestState,
        suggestBoundsState
    ) { query, hereResults, autosuggest, suggestBounds ->
        SearchOverlayState(query, hereResults, autosuggest, suggestBounds)
    }
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /** The latest site search response, for views that observe LiveData (the site picker). */
    val exploreSites: LiveData<ServerResponse<List<ThinPelsaLin>>?> = searchResultsState.asLiveData()
    val selectedQueryFlow: StateFlow<SelectedQuery?> = selectedQueryState.asStateFlow()
    /**
     * These two hold one-shot events set by onSuggestionSelected; the ConsumableValue wrapper lets
     * a collector take each event once.
     */
    val suggestionFlow: StateFlow<ConsumableValue?> = suggestionState.asStateFlow()
    val mapBoundsFlow: StateFlow<ConsumableValue?> = mapBoundsState.asStateFlow()

    /**
     * What the site list shows: the sites, cleared while a text search is too short to run, and
     * the kind of search with its suggestions and recent entries (see SearchStateCombiner).
     */
    val sitesFlow: StateFlow<DrawerListData> = combine(
        searchResultsState,
        searchTypeState,
        searchTextState,
        hereResultsState,
        autosuggestState
    ) { sites, searchType, searchText, hereResults, recent ->
        suspendCoroutineUninterceptedOrReturn<DrawerListData> { continuation ->
            SearchStateCombiner(null).invoke(sites, searchType, searchText, hereResults, recent, continuation)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, DrawerListData(null, NearbySitesSearchState.INSTANCE))

    /**
     * The first error of the four search responses, wrapped for one-time display (see
     * ExploreErrorCombiner); null while none of them carries an error.
     */
    val matchesFlow: Flow<ConsumableValue?> = combine(
        searchResultsState,
        hereResultsState,
        autosuggestState,
        suggestBoundsState
    ) { sites, hereResults, autosuggest, suggestBounds ->
        suspendCoroutineUninterceptedOrReturn<ConsumableValue?> { continuation ->
            ExploreErrorCombiner(5, null).invoke(sites, hereResults, autosuggest, suggestBounds, continuation)
        }
    }

    /**
     * Builds both search inputs from the map bounds. A nearby search restricts the area to these
     * bounds and uses a minResultScore of 100; a text search sends no area and uses 10. The
     * reference location is always the center of the bounds. The returned pair holds the corner
     * box and the query.
     */
    internal fun createSearchRequest(
        bounds: MapBounds,
        center: String?,
        nearby: Boolean
    ): Pair<ObjectPairKey, SearchPoisV2Query> {
        val neCoords = bounds.northeast
        val swCoords = bounds.southwest
        val geoBounds = ObjectPairKey(
            com.apollographql.apollo.api.Input.optional(Coordinate(neCoords.latitude, neCoords.longitude)),
            com.apollographql.apollo.api.Input.optional(Coordinate(swCoords.latitude, swCoords.longitude))
        )
        // Nearby searches are limited to the visible area and return more results
        val setValue = if (nearby) 100 else 10
        val referenceLocation = Coordinate(
            bounds.center.latitude,
            bounds.center.longitude
        )

        // Comparing with == true treats a null preference result as off.
        val isOverriding = PreferencesUtil.getBooleanPreference("overrideSearchParams", true) == true
        // -1 marks a search parameter that is not overridden
        val customParameters = if (isOverriding) {
            val boundingBoxDecay = PreferencesUtil.getFloatPreference("searchParamsBoundingBoxDecay") ?: -1f
            val boundingBoxOffsetPct = PreferencesUtil.getFloatPreference("searchParamsBoundingBoxOffsetPct") ?: -1f
            val boundingBoxScalePct = PreferencesUtil.getFloatPreference("searchParamsBoundingBoxScalePct") ?: -1f
            val decay = PreferencesUtil.getFloatPreference("searchParamsDecay") ?: -1f
            val maxExpansions = PreferencesUtil.getIntPreference("searchParamsMaxExpansions", true) ?: -1
            val nameBoost = PreferencesUtil.getFloatPreference("searchParamsNameBoost") ?: -1f
            // Offset and scale are strings and are passed on as read, with no -1 check.
            val offset = PreferencesUtil.getStringPreference("searchParamsOffset", true)
            val scale = PreferencesUtil.getStringPreference("searchParamsScale", true)
            val slop = PreferencesUtil.getIntPreference("searchParamsSlop", true) ?: -1

            // The three Pct values are sent as fractions, so a stored 25 becomes 0.25. Any field
            // that is missing, or stored as exactly -1, is sent as null.
            NineFieldKey(
                com.apollographql.apollo.api.Input.optional(boundingBoxDecay
                    .let { if (it == -1f) null else it.toDouble() }),
                com.apollographql.apollo.api.Input.optional(boundingBoxOffsetPct
                    .let { if (it == -1f) null else it.toDouble() / 100 }),
                com.apollographql.apollo.api.Input.optional(boundingBoxScalePct
                    .let { if (it == -1f) null else it.toDouble() / 100 }),
                com.apollographql.apollo.api.Input.optional(decay
                    .let { if (it == -1f) null else it.toDouble() }),
                com.apollographql.apollo.api.Input.optional(maxExpansions
                    .let { if (it == -1) null else it }),
                com.apollographql.apollo.api.Input.optional(nameBoost
                    .let { if (it == -1f) null else it.toDouble() }),
                com.apollographql.apollo.api.Input.optional(offset),
                com.apollographql.apollo.api.Input.optional(scale),
                com.apollographql.apollo.api.Input.optional(slop
                    .let { if (it == -1) null else it })
            )
        } else null

        // Only dive site POIs are requested. Public visibility is always included, and internal
        // visibility is added when the feature flag is on.
        val centerParameter = SiteSearchInput.builder()
            .searchArea(if (nearby) geoBounds else null)
            .minResultScore(setValue)
            .typeFilter(listOf(POIType.SITE))
            .poiVisibilityFilter(mutableListOf(POIVisibilityType.PUBLIC).apply {
                if (FeatureFlags.showInternalSites()) {
                    add(POIVisibilityType.INTERNAL)
                }
            })
            .referenceLocation(referenceLocation)
            .name(center)
            .parameterOverrides(customParameters)
            .build()

        // The site search input is wrapped as the query's single optional argument.
        return Pair(geoBounds, SearchPoisV2Query(com.apollographql.apollo.api.Input.optional(centerParameter)))
    }

    /**
     * Does nothing when the name is already selected. Otherwise it cancels the old autosuggest job
     * and location request, selects the name with no location, and starts a new fetchAutosuggest
     * on Default. restartSiteUpdates comes after queryJob is assigned, so the loading flag also
     * waits for the new job.
     */
    internal suspend fun setQueryAndSearch(name: String) {
        searchMutex.withLock {
            if (selectedQueryState.value?.name != name) {
                queryJob?.cancel()
                locationRequest?.cancel()

                selectedQueryState.value = SelectedQuery(name, location = null)
                queryJob = viewModelScope.launch(Dispatchers.Default) {
                    fetchAutosuggest(name)
                }

                restartSiteUpdates()
            }
        }
    }

    /**
     * A null search leaves the state untouched. Non-blank text publishes ServerResponse(null), which
     * clears any recent searches shown before.
     */
    internal suspend fun fetchAutosuggest(search: String?) {
        // A null search returns without touching any state.
        val name = search ?: return

        // Recent searches are only shown while nothing has been typed
        val recentSearches = if (name.isNotBlank()) {
            null
        } else {
            // Blank text, including the empty string, loads the recent entries from the repository
            // instead.
            ExploreRepository.loadSitesByDepthFilter(10)
        }

        // If the job was cancelled while loading, for example by a newer query name, it throws
        // here instead of publishing a stale result.
        coroutineContext.ensureActive()
        autosuggestState.value = ServerResponse(recentSearches)
    }

    /**
     * The mutator receives the current query and its return value replaces it, null included. The
     * mutex protects only writes made through this method.
     */
    internal suspend fun updateQuery(
        mutator: (WrappedApolloResult<*>?) -> WrappedApolloResult<*>?
    ) {
        suggestMutex.withLock {
            queryState.value = mutator.invoke(queryState.value)
        }
    }

    /**
     * The results replace sitesById, except for the selected site, which is kept (see
     * searchSitesCoroutine); filters are then applied again.
     */
    internal suspend fun searchSitesInBounds(
        bounds: MapBounds,
        center: String?,
        nearby: Boolean
    ) {
        // supervisorScope returns only after all coroutines started inside it have finished, and a
        // failing child does not cancel its siblings.
        supervisorScope {
            fetchDiveSitesCoroutine(this@ExploreViewModel, bounds, center, nearby)
        }
    }

    /**
     * A null or blank name clears the HERE results at once. Otherwise the lookup result is
     * published only if this coroutine is still active when it returns.
     */
    internal suspend fun searchHere(
        context: Context,
        name: String?,
        location: Location,
    ) {
        if (name == null || name.isBlank()) {
            hereResultsState.value = null
            return
        }

        val result = hereAutosuggestCoroutine(context, name, location)

        coroutineContext.ensureActive()
        hereResultsState.value = result
    }

    /**
     * A site passes when it has at least one chosen tag (or no tags are chosen), lies within the
     * depth range with both ends inclusive, and meets the rating threshold. With a depth filter of
     * 10 to 30, a site with maxDepth 35 fails, and a site with no maxDepth fails too. A site
     * without review stats counts as rated 0.0, so any threshold above 0 drops it.
     */
    fun applyFilters() {
        val tags = filterState
        val queriedTags = tags.filters
        val filteredSites = buildList {
            sitesById.values.forEach { site ->
                val qualifiesTags = queriedTags.isEmpty() ||
                        queriedTags.any { it in site.tags }
                val depthFilter = tags.filter
                var qualifiesDepth = !(site.maxDepth == null && depthFilter != null)
                val siteDepth = site.maxDepth
                if (siteDepth != null && depthFilter != null) {
                    // The site depth is read as metric and converted with toMetric before being
                    // compared with the filter's min and max.
                    val maxDepth = UnitMeasurement(siteDepth, MeasurementSystem.Metric, 0)
                        .toMetric().number.toDouble()
                    qualifiesDepth = maxDepth <= depthFilter.maxDepth && maxDepth >= depthFilter.minDepth
                }
                val ratingFilter = filterState.ratingFilter
                val qualifiesRating = ratingFilter == null ||
                        (site.reviewStats?.avgStarRating ?: 0.0) >= ratingFilter.threshold
                if (qualifiesTags && qualifiesDepth && qualifiesRating) {
                    add(site)
                }
            }
        }
            .sortedBy { it.name }

        // An empty result is published with a NoMatchesFound exception alongside the empty list.
        val noMatches = if (filteredSites.isEmpty()) NoMatchesFound() else null
        // The write happens in a launched coroutine, so a reader straight after applyFilters
        // returns may still see the previous list.
        viewModelScope.launch(Dispatchers.IO) {
            searchResultsState.value = ServerResponse(filteredSites, noMatches)
        }
    }

    /**
     * Filters the loaded sites again after the map has moved over them (ExploreActionHandler); a
     * move the user made and one the app made are filtered alike.
     */
    fun filterVisibleSites(userInitiated: Boolean) {
        applyFilters()
    }

    /**
     * Cancels the nearby, text and suggestion jobs but not queryJob; restartSiteUpdates then makes
     * the loading flag follow whichever jobs have not yet completed.
     */
    fun cancelSearches() {
        nearbySearchJob?.cancel()
        textSearchJob?.cancel()
        suggestionJob?.cancel()

        restartSiteUpdates()
    }

    /**
     * Stops any pending location request and clears the selection, whether it was a query or a
     * site.
     */
    fun resetLocation() {
        locationRequest?.cancel()
        locationRequest = null

        selectedQueryState.value = null
    }

    /**
     * If the list shows nearby results (or hard forces it to), every search is cancelled;
     * otherwise only the previous nearby job is replaced. For example, with TextQuery and hard =
     * false, the text job keeps running next to the new nearby search. The new job searches
     * lastBounds with no name and nearby = true.
     */
    fun searchNearby(hard: Boolean) {
        val bounds = lastBounds ?: return
        val searchType = searchTypeState
        if (hard) {
            searchType.value = SearchType.NearbySites
        }

        if (searchType.value == SearchType.NearbySites) {
            cancelSearches()
        } else {
            nearbySearchJob?.cancel()
        }

        nearbySearchJob = viewModelScope.launch(Dispatchers.Default) {
            SearchSitesInBoundsJob(
                model = this@ExploreViewModel,
                bounds = bounds,
                center = null,
                nearby = true
            ).run()
        }

        restartSiteUpdates()
    }

    /**
     * Selects the dive site with this uuid and loads its detail: the watcher's results go through
     * LoadPelsaLinSuspend into selectedQueryState, as long as this site is still the selected one.
     */
    suspend fun loadPelsaLin(uuid: String) {
        // The old watcher is cancelled and the new selection set under the lock, before watching
        // starts; the watch itself runs outside the lock.
        searchMutex.withLock {
            pelsaLinWatcher?.cancel()
            pelsaLinWatcher = null
            selectedQueryState.value = SelectedSiteQuery(uuid, null)
        }
        WatchPelsaLinSuspend(this, uuid).invoke(viewModelScope)
    }

    /**
     * Drops the selected dive site: its detail watcher stops, and a site selection is cleared; a
     * text query stays selected.
     */
    fun clearSelectedPelsaLin() {
        pelsaLinWatcher?.cancel()
        pelsaLinWatcher = null
        if (selectedQueryState.value?.siteUuid != null) {
            selectedQueryState.value = null
        }
    }

    /** Clears the selected query when it is the one named [name]; any other selection stays. */
    fun removeQuery(name: String) {
        if (selectedQueryState.value?.name == name) {
            selectedQueryState.value = null
        }
    }

    fun onSuggestionSelected(suggestion: AutosuggestResult) {
        // Saving runs in ExploreRepository's scope, not in viewModelScope.
        ExploreRepository.scope.launch {
            suggestion.saveHereSuggestionHistory()
        }

        // The sites loaded for the text are dropped, so the map's stop over the place's area searches that area.
        searchResultsState.value = ServerResponse()
        searchTypeState.value = SearchType.HereSuggestion
        // Signals a one-time suggestion event to collectors of suggestionFlow.
        suggestionState.value = ConsumableValue(Unit)
        val bounds = suggestion.mapView
        val mapBounds = bounds?.toMapBounds()
        // Publishes the suggestion's area, which is null when the suggestion has no mapView.
        suggestBoundsState.value = ServerResponse(mapBounds)

        // The map is asked to move only when the suggestion has an area.
        if (mapBounds != null) {
            mapBoundsState.value = ConsumableValue(mapBounds)
        }
    }

    /**
     * Replaces the previous waiter, sets loading, and clears it once every non-null job has
     * completed, including cancelled ones. When all four jobs are null, joinAll returns at once
     * and loading goes back to false. A waiter cancelled mid-wait never resets the flag; the new
     * waiter does that.
     */
    fun restartSiteUpdates() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            loadingState.value = true
            listOfNotNull(nearbySearchJob, textSearchJob, suggestionJob, queryJob).joinAll()
            loadingState.value = false
        }
    }

    /**
     * Sent with an empty filtered list to mark that no site matched.
     */
    class NoMatchesFound: Exception()
}
