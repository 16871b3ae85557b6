package com.garmin.android.apps.dive.util

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel.ListState
import app.dive.util3.GraphQLResponse
import kotlin.concurrent.withLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Merges each emission of a page flow into viewModel.items; one flow may emit several times,
 * cached or not.
 */
class PageResultCollector<T : ReviewData>(
    private val viewModel: LazyColumnPaginatedViewModel<T>,
    private val page: Int,
    private val loadJob: Job,
    private val refresh: Boolean,
) : FlowCollector<GraphQLResponse<List<T>>> {
    override suspend fun emit(value: GraphQLResponse<List<T>>) {
        val response = value
        viewModel.lock.withLock {
            // An error leaves items and page unchanged.
            if (response.response.error != null) {
                // The response carries an error
                viewModel.loadState.value = ListState.ERROR
            } else {
                // On page 0 the list is emptied first, so a refresh replaces all earlier items.
                if (viewModel.page == 0) {
                    viewModel.items.value = emptyList()
                }
                val previousItems = viewModel.items.value
                var finalList = previousItems.toMutableList()
                val items = previousItems.map { it.id }.toSet()
                val newItems = mutableListOf<T>()
                val nextItems = response.response.data

                // Page location lets us call for posts on indicies {0..x, x+1..y, y+1...z} and
                // make append to those indicies below
                var location = (page * viewModel.pageSize)

                if (!response.fromCache && nextItems != null && nextItems.isEmpty() && location <= finalList.size) {
                    // Truncate our view of these results, the posts after this page are outdated
                    // positions beyond the server's current indicies
                    finalList = finalList.subList(0, location)
                }

                (nextItems ?: emptyList()).forEachIndexed { idx, i ->
                    val index = location + idx

                    // Network data overwrites the slot at the same position; cached data only
                    // updates items whose ids already exist.
                    if (!response.fromCache && index < previousItems.size) {
                        finalList[index] = i
                    } else if (items.contains(i.id)) {
                        // If items contains i.id already, just replace it wherever it was
                        val updateIndex = finalList.indexOfFirst { it.id == i.id }
                        if (updateIndex != -1) {
                            finalList[updateIndex] = i
                        }
                    } else if (!viewModel.removedIds.contains(i.id)) {
                        newItems.add(i)
                    }
                }

                // When the page starts past the list end, new items are appended, since addAll at
                // that index would throw.
                if (location > finalList.size) {
                    finalList.addAll(newItems)
                } else {
                    finalList.addAll(location, newItems)
                }

                // Drop any items that were removed locally
                finalList.removeAll { viewModel.removedIds.contains(it.id) }

                viewModel.items.value = finalList

                // Cancel the timeout now that a response arrived
                loadJob.cancel()

                // A cached result during a refresh leaves state and page as they are, so a later
                // non-cached emission sets them.
                if (!refresh || !response.fromCache) {
                    // A full page of 20 means more may follow; a short or null page ends
                    // pagination.
                    viewModel.loadState.value = if (nextItems != null && nextItems.size == viewModel.pageSize) ListState.IDLE else ListState.PAGINATION_EXHAUST

                    if (viewModel.loadState.value != ListState.PAGINATION_EXHAUST) {
                        viewModel.page = page + 1
                    }
                }
            }
        }
    }
}
