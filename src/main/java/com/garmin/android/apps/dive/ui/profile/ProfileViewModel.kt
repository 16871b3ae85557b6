package com.garmin.android.apps.dive.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.PlayerProfileQuery
import app.click.BadgeFetchCoroutine
import app.click.ProfileQueryCallback
import app.click.ProfileWatchCoroutine
import app.dive.helpers.PlayerProfileFragment
import app.dive.util3.AppLogger
import app.dive.util3.GearListRepository
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.apollographql.apollo.ApolloQueryWatcher
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.graphql.ApolloService
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {
    var job: Job? = null
    var profileWatcher: ApolloQueryWatcher<*>? = null

    val profileState = MutableStateFlow<PlayerProfileFragment?>(null)
    /**
     * Counts loads in progress: load adds one and release takes one away. For example, two loads
     * and one release leave 1, so loadingFlow still emits true.
     */
    val isLoading = MutableStateFlow(0)
    /**
     * Guards the read-modify-write on isLoading so that load and release calls made at the same
     * time each count.
     */
    val isLoadingLock = ReentrantLock()
    val profileFlow: StateFlow<PlayerProfileFragment?> = profileState.asStateFlow()
    val loadingFlow: Flow<Boolean> = isLoading.map { it > 0 }

    fun load() {
        viewModelScope.launch {
            isLoadingLock.withLock {
                isLoading.value++
            }
            BadgeFetchCoroutine(this@ProfileViewModel)(this)
        }
    }

    /**
     * Cancels the previous load and loads the profile again.
     * @param playerId to load
     */
    fun loadActivity(playerId: Long) {
        // Stops the previous job and watch so only the most recent playerId stays watched.
        job?.cancel()
        profileWatcher?.cancel()

        val query = PlayerProfileQuery(playerId)
        job = viewModelScope.launch(Dispatchers.Default, block = ProfileWatchCoroutine(this, query))
    }

    /**
     * Fetches the profile once through [ApolloService].
     *
     * @param playerId to fetch
     */
    fun fetchActivity(playerId: Long) {
        val query = PlayerProfileQuery(playerId)
        ApolloService.enqueueQuery(
            query, ApolloResponseFetchers.NETWORK_ONLY, ProfileQueryCallback(this, 0)
        )
    }

    fun release() {
        isLoadingLock.withLock {
            isLoading.value--
        }
    }

    /**
     * Reloads the diver's gear list. After gear was added elsewhere (showAddGearResult) the cache
     * is bypassed so the new gear shows; a failed fetch is logged and the cache stays as it was.
     */
    suspend fun fetchDiveGear(showAddGearResult: Boolean) {
        val repository = GearListRepository.instance ?: synchronized(GearListRepository::class.java) {
            GearListRepository.instance ?: GearListRepository().also { GearListRepository.instance = it }
        }
        try {
            repository.loadGearList(GearFilter(), useCache = !showAddGearResult)
        } catch (e: Exception) {
            AppLogger.e("ProfileViewModel", "Failed to fetch dive gear", e)
        }
    }

    /** Sum of the profile's bottom time and its prior bottom time, or null without stats. */
    fun getTotalBottomTime(): Long? = profileState.value?.stats?.let {
        (it.bottomTime?.toLong() ?: 0L) +
                (it.preGarminStats?.bottomTime?.toLong() ?: 0L)
    }

    /**
     * Ends the watch started by loadActivity when the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        profileWatcher?.cancel()
    }
}
