package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import com.garmin.android.apps.dive.network.here.HereResult
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal class HereSearchCachedCoroutine(
    private val cacheEntry: HereSearchManager,
    private val query: String,
    private val appContext: Context,
    private val initialLocation: Location,
) {
    suspend operator fun invoke(scope: CoroutineScope): HereResult? {
        // Lookup, trimming and in-flight bookkeeping run under the mutex, but await runs after it
        // is released; holding it would block the fetch that stores its result under the same
        // lock.
        return cacheEntry.mutex.withLock {
            (cacheEntry.cache[query] as HereResult?)?.let { result ->
                CompletableDeferred<HereResult>().apply {
                    complete(result)
                }
            } ?: run {
                // Drop the oldest entries beyond the cache limit
                val overflow = cacheEntry.cache.size - cacheEntry.maxSize
                if (overflow > 0) {
                    // Keys are taken in the map's iteration order; for example, size 12 with
                    // maxSize 10 removes the first 2.
                    cacheEntry.cache.keys.take(overflow).forEach { keyToRemove ->
                        cacheEntry.cache.remove(keyToRemove)
                    }
                }

                // Reuse the pending request for the same query, otherwise start a new one
                val resultDeferred = cacheEntry.inFlight?.takeIf {
                    // Only one request is tracked: a different query, or a finished request for
                    // the same one, replaces inFlight, and the new request runs in
                    // cacheEntry.scope rather than the caller's scope.
                    it.first == query && !it.second.isCompleted
                }?.second ?: cacheEntry.scope.async(Dispatchers.IO) {
                    HereSuggestionsRequestCoroutine(
                        scope = scope,
                        context = appContext,
                        query = query,
                        location = initialLocation,
                        cacheEntry = cacheEntry
                    ).invoke()
                }.also {
                    cacheEntry.inFlight = Pair(query, it)
                }

                resultDeferred
            }
        }.await()
    }
}
