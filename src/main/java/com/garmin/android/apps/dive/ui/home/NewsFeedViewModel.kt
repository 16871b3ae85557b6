package com.garmin.android.apps.dive.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.click.ProfilePhotoPickerListener
import app.theme3.DefaultValueProvider
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.coroutines2.FeedDiveLoader
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import org.joda.time.DateTime
import app.passcode4.DevicePasscodeManager
import app.database.queries.FenveTixNotifier
import app.readiness.ReadinessSync
import app.device.state.DeviceState
import app.device.state.Pager
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import java.util.concurrent.locks.ReentrantLock

/**
 * Every property below is initialized in declaration order before the init block runs, so all
 * flows exist when init launches its work.
 */
class NewsFeedViewModel : ViewModel() {

    private val unitSettings = FenveTixNotifier.summaryListener
    /** The feed's dive changes; a reloaded feed dive is applied through its updateAndEmit. */
    val fenveTixChanges get() = unitSettings
    val feedSource = Pager(FeedDiveLoader(), unitSettings, DateTime.now())
    private val mPagerListener: ProfilePhotoPickerListener = ProfilePhotoPickerListener(
        viewModelScope, feedSource, 3, DefaultValueProvider(23)
    )
    /** The feed's cards with their paging placeholders, which the pager listener combines. */
    @Suppress("UNCHECKED_CAST")
    private val feedCards = mPagerListener.lookup as StateFlow<List<Any>>

    private val mItems = MutableLiveData<List<IDiffItem>>()
    val feedLock = ReentrantLock()

    val homeState = MutableStateFlow(HeaderRows(emptyList(), null, emptyList(), emptyList()))

    /**
     * Emits only after both sources have emitted once, then joins the latest value of each.
     */
    val combinedFeed = combine(ReadinessSync.readinessState, DevicePasscodeManager.state) { readiness, state ->
        HeaderFlowData(readiness, state)
    }

    /** The product-improvement consent text, which Home shows in its consent popup. */
    val messages = MutableLiveData<ServerResponse<ConsentTextDTO>>()

    /** The feed entries with a change still pending; the home list is only rebuilt when none are. */
    val pendingState = MutableLiveData<Set<Any?>>()
    val loading = MutableStateFlow(false)

    val errors = MutableLiveData<ServerResponse<Unit>>()
    val notices = MutableLiveData<ServerResponse<Unit>>()

    /**
     * The Eagerly-started state is seeded with the current snapshot sorted the same way, so
     * readers see newest-first order before the upstream emits.
     */
    val diveList = OfflineFenveTixManager.offlineDives.map { diveList ->
        diveList.sortedByDescending { it.effectiveDetail().startTime }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        OfflineFenveTixManager.offlineDives.value.sortedByDescending { it.effectiveDetail().startTime }
    )

    /**
     * Seeded and sorted like diveList, so the first value is already newest-first by start
     * time.
     */
    val mediaList = FenveTixCache.cachedDives.map { diveList ->
        diveList.sortedByDescending { it.detail.startTime }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        FenveTixCache.cachedDives.value.sortedByDescending { it.detail.startTime }
    )

    /**
     * The initial value is read from both sources directly, so feedData reflects the current cards
     * and pager state instead of a placeholder.
     */
    val feedData = combine(feedCards, feedSource.stateFlow) { cards, state ->
        FeedData(cards, state)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, FeedData(feedCards.value, feedSource.stateFlow.value))

    /**
     * True while the pager is in an active (loading) state or the local loading flag is set. The
     * initial value is false.
     */
    val refreshState = feedSource.stateFlow.combine(loading) { pager, loading ->
        pager.isActive() || loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun deleteDive(
        activityId: Long?,
        startTime: DateTime?,
        feedId: Long?,
        pagingEvents: List<*>?,
        deleteAll: Boolean,
        deleteOnlyEventsAbove: Boolean
    ) {
        AppLogger.d("NewsFeedViewModel", "Deleted dive # $activityId")
        viewModelScope.launch(Dispatchers.Default, block = DeleteOfflineDiveCoroutine(activityId, feedId, this, startTime!!, pagingEvents.orEmpty(), deleteAll, deleteOnlyEventsAbove))
    }

    /**
     * Fetches the feed again from the current time, then reloads the data.
     */
    fun refreshFeed() {
        viewModelScope.launch(Dispatchers.Default, block = SaveSyncTimeCoroutine(this))
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.Default, block = LoadOnboardingCardsCoroutine(this))
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            NewsFeedModelCollector(this@NewsFeedViewModel).collect()
        }

        loadData()

        viewModelScope.launch(Dispatchers.Default, block = ProductImprovementConsentCoroutine(this))
    }
}
