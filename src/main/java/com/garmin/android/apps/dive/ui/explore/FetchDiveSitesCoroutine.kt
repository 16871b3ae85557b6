/*
 * Builds a dive-site search request under the model's search mutex and sends it through Apollo
 * with cache-and-network fetching. It then suspends until a deferred is completed. The result
 * handler launches searchSitesCoroutine on the computation dispatcher, and that coroutine
 * completes the deferred.
 */
package com.garmin.android.apps.dive.ui.explore

import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.common.map.MapBounds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.fetchDiveSitesCoroutine(
    model: ExploreViewModel,
    bounds: MapBounds,
    searchQuery: String?,
    invalidate: Boolean
) {
    val job = kotlin.coroutines.coroutineContext[Job]
        ?: throw IllegalStateException("CoroutineContext does not have a job.")
    // The deferred is a child of the current job, so cancelling the caller cancels it, and
    // searchSitesCoroutine then drops the result.
    val deferred = CompletableDeferred<Unit>(job)

    // searchSitesCoroutine takes the same mutex, so building the request cannot interleave with a
    // result being applied.
    model.searchMutex.withLock {
        val (boundingBox, poiSearchRequest) = model.createSearchRequest(bounds, searchQuery, invalidate)
        ApolloService.enqueueQuery(
            poiSearchRequest,
            ApolloResponseFetchers.CACHE_AND_NETWORK,
            { result ->
                // searchSitesCoroutine sets deferred to complete.
                launch(model.dispatcherProvider.computation) {
                    model.searchSitesCoroutine(deferred, result, boundingBox, searchQuery)
                }
            }
        )
    }
    // Suspends until a result has been applied or the job is cancelled.
    deferred.await()
}
