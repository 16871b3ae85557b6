package com.garmin.android.apps.dive.ui.explore

import explore.drawer.compose.DispatchingCallback
import com.garmin.android.apps.dive.network.graphql.ApolloService
import kotlinx.coroutines.CoroutineScope
import app.adapters.PoiByUuidsQuery
import com.apollographql.apollo.api.Input

/**
 * Starts watching the dive site query for the given dive site and stores the watcher in [ExploreViewModel].
 */
internal class WatchPelsaLinSuspend(
    private val viewModel: ExploreViewModel,
    private val pelsaLinUuid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val query = PoiByUuidsQuery(Input.optional(listOf(pelsaLinUuid)))
        val onResponse = DispatchingCallback(19, viewModel, pelsaLinUuid)
        // The new watcher overwrites the stored reference. Responses go to a callback bound to
        // this view model and this dive site uuid.
        viewModel.pelsaLinWatcher = ApolloService.watchQuery(query) { onResponse(it) }
    }
}
