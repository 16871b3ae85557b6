/*
 * Loads pages from an ApiRequest key by key and publishes progress through stateFlow. refresh
 * continues from currentKey, fetchPage restarts from a given or initial key and waits for the
 * load, and updateState forces an inactive state and cancels loads. Each load stores its items in
 * cacheHandler, advances currentKey and sets the next state, all under one lock.
 */
package app.device.state

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

open class Pager(
    private val loader: ApiRequest,
    private val cacheHandler: StateListener,
    initialKey: Any?
) {
    val stateFlow = MutableStateFlow<DeviceState>(IdleState.INSTANCE)

    /** Where the loaded pages go; its data is the list of loaded items. */
    val source: StateListener get() = cacheHandler
    /**
     * Latest launched load; fetchPage cancels it while the state is active.
     */
    private var fetchJob: Job? = null
    private val pageSize = 10
    /**
     * Loads whose key equals it count as refreshes.
     */
    private var initialKey = initialKey
    /**
     * Next page key; null once a response had no next page.
     */
    var currentKey: Any? = initialKey
        private set
    private val lock = ReentrantLock()
    /**
     * Replaced by updateState, which cancels every load started in the old one.
     */
    private var scope = CoroutineScope(kotlinx.coroutines.SupervisorJob())

    fun refresh() {
        lock.withLock {
            val state = stateFlow.value
            // No load starts while one runs, after the last page, or after a first-page error.
            val canRefresh = state.isActive || state == LoadingSentinel || state is LoadError
            if (canRefresh) return
            val key = currentKey
            if (key == null) {
                stateFlow.value = LoadingSentinel
                return
            }

            // Example: initialKey 0 and currentKey 0 give a refresh; once a response sets
            // currentKey to 1, the next load is paging.
            val refreshState = if (key == initialKey) RefreshingState else PagingState.INSTANCE
            stateFlow.value = refreshState

            fetchJob = scope.launch {
                val isRefresh = refreshState == RefreshingState
                coroutineScope {
                    try {
                        val response = loader.load(key, pageSize)
                        lock.withLock {
                            // Stops a cancelled load before its items reach the cache. Loads are
                            // cancelled only under this lock, so none is cancelled after the check.
                            ensureActive()
                            cacheHandler.notifyChange(response.response, key, isRefresh)
                            currentKey = response.nextPage
                            // A null next key ends paging; otherwise idle lets refresh load the
                            // next page.
                            stateFlow.value = if (currentKey == null) LoadingSentinel else IdleState.INSTANCE
                        }
                    } catch (e: Exception) {
                        if (e !is CancellationException && isActive) {
                            lock.withLock {
                                // Checked again under the lock, as for the items above.
                                ensureActive()
                                // Only a failed refresh becomes LoadError, which blocks later
                                // refresh calls.
                                stateFlow.value = if (stateFlow.value == RefreshingState) {
                                    LoadError(e)
                                } else {
                                    PagingError(e)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun fetchPage(key: Any? = null) {
        val job = lock.withLock {
            // Returning here also skips the join below.
            if (stateFlow.value == RefreshingState || stateFlow.value == FetchingState) return
            // Cancelled under the lock, so that load's ensureActive check stops it from
            // publishing.
            if (stateFlow.value.isActive) fetchJob?.cancel()

            // Based on currentKey, not on the key argument.
            val fetchState = if (currentKey == initialKey) RefreshingState else FetchingState
            stateFlow.value = fetchState

            scope.launch {
                val resolvedKey = key ?: initialKey
                coroutineScope {
                    try {
                        val response = loader.load(resolvedKey, pageSize)
                        lock.withLock {
                            ensureActive()
                            // Always flagged as a refresh, since a new first page is loaded.
                            cacheHandler.notifyChange(response.response, resolvedKey, true)
                            if (key != null) {
                                // Later fetchPage calls without a key restart from this key.
                                initialKey = key
                            }
                            currentKey = response.nextPage
                            stateFlow.value = if (currentKey == null) LoadingSentinel else IdleState.INSTANCE
                        }
                    } catch (e: Exception) {
                        if (e !is CancellationException && isActive) {
                            lock.withLock {
                                // Checked again under the lock, as for the items above.
                                ensureActive()
                                stateFlow.value = if (stateFlow.value == RefreshingState) {
                                    LoadError(e)
                                } else {
                                    PagingError(e)
                                }
                            }
                        }
                    }
                }
            }.also {
                fetchJob = it
            }
        }
        // Joined outside the lock, since the load takes the lock to publish and would otherwise
        // wait forever.
        job.join()
    }

    fun updateState(state: DeviceState, key: Any?, extraKey: Any? = null) {
        require(!state.isActive) { "The pager must be set to an inactive state to avoid getting stuck." }
        lock.withLock {
            // The new scope is set before the old one is cancelled, so later loads launch into a
            // live scope.
            val oldScope = scope
            scope = CoroutineScope(kotlinx.coroutines.SupervisorJob())
            oldScope.cancel()
            stateFlow.value = state
            currentKey = key
            initialKey = extraKey ?: initialKey
        }
    }
}
