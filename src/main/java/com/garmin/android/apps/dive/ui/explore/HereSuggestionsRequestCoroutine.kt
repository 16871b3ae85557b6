/*
 * Runs HereSuggestionsFetchCoroutine inside coroutineScope, so the fetch is a child of the calling
 * coroutine and invoke returns only when it finishes. Every argument is passed through unchanged,
 * and the fetch's result or exception is returned as is.
 */
package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import com.garmin.android.apps.dive.network.here.HereResult
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class HereSuggestionsRequestCoroutine(
    private val scope: CoroutineScope,
    private val context: Context,
    private val query: String,
    private val location: Location,
    private val cacheEntry: HereSearchManager,
) {
    suspend operator fun invoke(): HereResult? {
        return coroutineScope {
            HereSuggestionsFetchCoroutine(
                scope = scope,
                context = context,
                searchText = query,
                location = location,
                cacheEntry = cacheEntry).invoke()
        }
    }
}
