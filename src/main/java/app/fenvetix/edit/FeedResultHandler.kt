/*
 * Callback for a feed query result that updates the dive edit view model in one of two ways,
 * chosen by the branch passed in. With branch 0, it enables saving only when the feed has at least
 * one dive. With any other branch, it works out how many seconds passed between the end of the
 * first feed dive and the start of the dive held in the detail live data, and posts that count, or
 * an error, to the view model's live data.
 */
package app.fenvetix.edit

import app.adapters.FeedData
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.dive.util3.ServerResponse

class FeedResultHandler(val viewModel: EditFenveTixViewModel, val branch: Int)
    : (WrappedApolloResult<*>) -> Unit {
    override fun invoke(result: WrappedApolloResult<*>) {
        when(branch) {
            // A failed query disables saving, and so does a null result or a feed with no dives.
            0 ->
                if (result.exception != null) {
                    viewModel.saveEnabled.value = false
                } else {
                    viewModel.saveEnabled.value =
                            ((result.data as FeedData?)?.feed?.mapNotNull { entry ->
                                entry.fragments.feedDive
                            }?.isNotEmpty() ?: false)
                }
            else ->
                if (result.exception != null) {
                    viewModel.liveData.postValue(ServerResponse(null, result.exception))
                } else {
                    (result.data as FeedData?)?.let {
                        // Only the first feed entry that carries a dive fragment is used; later
                        // entries are ignored.
                        val dive = it.feed.mapNotNull { entry ->
                            entry.fragments.feedDive
                        }.firstOrNull()
                        if (dive != null) {
                            val diveStart = dive.startTime.millis
                            // bottomTime is treated as seconds; it is multiplied by 1000 below to
                            // compare it with the millisecond start times.
                            val surfaceTime = (dive.bottomTime ?: 0).toLong()
                            val nextDiveDetail = viewModel.detailLiveData.value?.result
                            // Example: the dive starts at 1,000,000 ms and has a bottom time of
                            // 600, so it ends at 1,600,000 ms; if the next dive starts at
                            // 2,000,000 ms, the gap is 400,000 / 1000 = 400 seconds. If no next
                            // start time is known, the value becomes 0 after the coercion.
                            val timeFromNow =
                                if (nextDiveDetail != null &&
                                    nextDiveDetail.startTime != null) {
                                    (nextDiveDetail.startTime.millis
                                            - (diveStart + surfaceTime * 1000)) / 1000
                                } else {
                                    null
                                }

                            // Coerce timeFromNow to no negative values
                            val sinceLastDiveTime = Math.max(0L, timeFromNow ?: 0)


                            // The value is posted rather than set, so this may run off the main
                            // thread; when the result has no data, nothing is posted at all.
                            viewModel.liveData.postValue(
                                ServerResponse(sinceLastDiveTime))
                        } else {
                            // Let callers know that no dive was found
                            viewModel.liveData.postValue(ServerResponse(null))
                        }
                    }
                }
        }
    }
}
