package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import com.garmin.android.apps.dive.network.here.HereResult
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * HERE autosuggest results of the explore search, cached by search text. One request is shared by
 * the callers that ask for the same text while it runs; the lookup is HereSearchCachedCoroutine,
 * the fetch HereSuggestionsFetchCoroutine, both under [mutex].
 */
class HereSearchManager(val maxSize: Int = 10) {
    val mutex = Mutex()

    /** Results in insertion order, so the oldest entries are dropped first. */
    val cache = LinkedHashMap<String, HereResult?>()

    /** The running request and its search text. */
    var inFlight: Pair<String, Deferred<HereResult?>>? = null

    /** Requests run here, so one caller's cancellation does not end a request that others share. */
    val scope = CoroutineScope(SupervisorJob())

    suspend fun autosuggest(query: String, context: Context, location: Location): HereResult? =
        coroutineScope {
            HereSearchCachedCoroutine(this@HereSearchManager, query, context.applicationContext, location).invoke(this)
        }
}
