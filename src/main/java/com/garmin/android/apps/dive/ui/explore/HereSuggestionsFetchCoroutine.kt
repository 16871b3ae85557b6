/*
 * Fetches autosuggest results for one text from HereApi and keeps at most three items whose result
 * type is marked as included in search. It stores the filtered result in the shared cache, under
 * the same mutex the cache readers lock. A CancellationException propagates unchanged; any other
 * failure is logged and then rethrown, so a result is returned only on success.
 */
package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import com.garmin.android.apps.dive.network.here.HereApi
import com.garmin.android.apps.dive.network.here.HereResult
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import logging.LogUtil
import kotlin.coroutines.cancellation.CancellationException

internal class HereSuggestionsFetchCoroutine(
    private val scope: CoroutineScope,
    private val context: Context,
    private val searchText: String,
    private val location: Location,
    private val cacheEntry: HereSearchManager,
) {
    suspend operator fun invoke(): HereResult? {
        var result: HereResult? = null
        try {
            // The check uses the passed scope, not the running coroutine; if that scope is
            // inactive, no request is sent and the call ends as cancelled.
            if (scope.isActive) {
                result = HereApi.autosuggest(context, searchText, location)
                // Keep only the first three suggestions that are meant to appear in search
                result = result?.copy(
                    items = result.items.filter {
                        it.resultType?.includedInSearch == true
                    }.take(3)
                )
                cacheEntry.mutex.withLock {
                    cacheEntry.cache[searchText] = result
                }
            } else {
                throw CancellationException()
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            } else {
                LogUtil.logError(
                    "Failed to retrieve HERE suggestions. ",
                    e.message,
                    "HereSearchManager",
                    null,
                )
            }
            // Reached only for non-cancellation errors, after logging, so the awaiting caller sees
            // the failure instead of a null.
            throw e
        }
        return result
    }
}
