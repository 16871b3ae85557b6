/*
 * Builds a FeedQuery for the given time and suspends until ApolloService delivers a response
 * through ApolloResultCallback in mode 0. The feed items are mapped to FeedDive, and when any
 * result, they are pushed to FenveTixNotifier's summary listener and announced as updated dives.
 * The result is null when the response has no data or no feed, and otherwise a list that may be
 * empty.
 */
package app.devicesync2

import app.adapters.FeedData
import app.adapters.FeedQuery
import app.database.queries.FenveTixNotifier
import app.flow.DispatchLambda
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import kotlinx.coroutines.suspendCancellableCoroutine
import org.joda.time.DateTime

class DiveFetcher {
    suspend fun fetch(
        time: DateTime,
    ): List<FeedDive>? {
        // Asks for 10 feed items for the given time; the heatmap cluster size is left at 0.
        val query = FeedQuery(
            Input.optional(time),
            Input.optional(10),
            Input.optional(true),
            0,
        )

        // The continuation is typed Any?, so the value is cast back to WrappedApolloResult; mode 0
        // makes the callback resume with that type.
        return suspendCancellableCoroutine<Any?> {
            continuation ->

            // Cache and network may both answer; ApolloResultCallback resumes only on the first.
            ApolloService.enqueueQuery(
                query = query,
                fetcher = ApolloResponseFetchers.CACHE_AND_NETWORK,
                onResponse = ApolloResultCallback(
                    continuation = continuation,
                    mode = 0,
                )
            )
        }.let { it as WrappedApolloResult<*> }
            .data
            .let { it as FeedData? }
            ?.feed
            ?.run {
                // Items without a feedDive fragment are dropped, so the list can be shorter than
                // the feed.
                mapNotNull {
                    it.fragments
                        .feedDive
                        ?.let { dive -> FeedDive.fromApolloDive(dive) }
                }.also { dives ->
                    if (dives.any()) {
                        // Both notifications run only for a non-empty list, the summary listener
                        // first.
                        FenveTixNotifier.summaryListener.updateAndEmit(
                            DispatchLambda(5, dives, false)
                        )
                        FenveTixNotifier.notifyDivesUpdated(
                            dives = dives,
                            forceUpdate = false,
                        )
                    }
                }
            }
    }
}
